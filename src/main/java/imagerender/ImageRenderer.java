/*
 * Draws a source GL texture through an ImageFilter into an offscreen framebuffer and returns the
 * pixels as a Bitmap. create builds the renderer on a new HandlerThread, so the EGL context the
 * constructor makes current lives there, and GL work relies on it. setImage posts tasks that swap
 * the source texture via setSourceTexture; renderAsBitmap fits that texture to the requested size
 * by scale type and rotation, then draws and reads back.
 */
package imagerender;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.concurrent.Callable;

import egl.EglCore;
import egl.GlTextureFrameBuffer;
import filter.ImageFilter;
import gl.GlUtil;
import threading.HandlerUtils;

public class ImageRenderer {
  private static final String TAG = "g";
  public final Handler handler;
  public final FloatBuffer vertexBuffer;
  public final FloatBuffer texCoordBuffer;
  /**
   * -1 means no source image; renderAsBitmap throws while it holds.
   */
  public int textureId = -1;
  public int sourceWidth;
  public int sourceHeight;
  /**
   * When true, the texture is deleted once setSourceTexture replaces it with another id.
   */
  public boolean ownsTexture = false;
  public GlTextureFrameBuffer framebuffer;
  public ImageDisplay.ScaleType scaleType = ImageDisplay.ScaleType.SCALE_ASPECT_FILL;
  /**
   * Values 2 and 4 swap the requested width and height before scaling; the value also picks the
   * texture coordinates.
   */
  public int rotation = 1;

  // Moves a texture coordinate inward by the crop offset, from whichever edge it sits on.
  public float cropCoord(float coord, float offset) {
    // Any coord other than exactly 0 counts as the far edge: offset 0.25 maps 0 to 0.25 and 1 to
    // 0.75.
    return (coord == 0.0f) ? offset : (1.0f - offset);
  }

  public ImageRenderer(Handler handler, EglCore eglCore) {
    this.handler = handler;
    // On failure the EGL core is released and the handler's looper quit, ending its thread, before
    // the error is rethrown.
    try {
      eglCore.createSurface();
      eglCore.makeCurrent();
    } catch (RuntimeException e) {
      eglCore.release();
      handler.getLooper().quit();
      throw e;
    }
    float[] vertexArray = GlUtil.QUAD_VERTICES;
    // 32 bytes hold 8 floats: the x,y pairs of four quad corners.
    vertexBuffer = ByteBuffer.allocateDirect(32)
        .order(ByteOrder.nativeOrder())
        .asFloatBuffer();
    vertexBuffer.put(vertexArray).position(0);
    texCoordBuffer = ByteBuffer.allocateDirect(32)
        .order(ByteOrder.nativeOrder())
        .asFloatBuffer();
    this.framebuffer = new GlTextureFrameBuffer();
  }

  /**
   * Rewrites the shared vertex and texcoord buffers and framebuffer, so it must run on the render
   * thread with no overlapping call.
   */
  public static Bitmap renderAsBitmap(ImageRenderer renderer, ImageFilter source, int width, int height) {

    if (renderer.textureId == -1) {
      throw new IllegalArgumentException("setSourceImage() not called yet");
    }
    Log.d(TAG, "ImageRenderer renderAsBitmap called: " + width + "x" + height);
    float inputWidth = width;
    float inputHeight = height;
    float scale;
    int outputWidth;
    float ratioWidth;
    float ratioHeight;

    // scale doubles as the swap temporary here; it is recomputed below.
    if (renderer.rotation == 4 || renderer.rotation == 2) {
      scale = inputWidth;
      inputWidth = inputHeight;
      inputHeight = scale;
    }

    // Scale so the source covers the target. For a 1000x500 source and a 200x200 request,
    // scale=max(0.2,0.4)=0.4. That gives 400x200, so ratioWidth=2.0 and ratioHeight=1.0.
    scale = Math.max(inputWidth / renderer.sourceWidth, inputHeight / renderer.sourceHeight);
    outputWidth = Math.round(renderer.sourceWidth * scale);
    int outputHeight = Math.round(renderer.sourceHeight * scale);
    ratioWidth = outputWidth / inputWidth;
    ratioHeight = outputHeight / inputHeight;
    float[] vertexArray = GlUtil.QUAD_VERTICES;
    float[] textureArray = GlUtil.textureCoordsForRotation(renderer.rotation);
    if (renderer.scaleType == ImageDisplay.ScaleType.SCALE_ASPECT_FILL) {
      // Crops evenly from both sides. With ratioWidth=2.0, xOffset=(1-0.5)/2=0.25, so u runs
      // 0.25..0.75 and only the middle half is shown.
      float xOffset = (1.0f - 1.0f / ratioWidth) / 2.0f;
      float yOffset = (1.0f - 1.0f / ratioHeight) / 2.0f;
      textureArray = new float[]{
          renderer.cropCoord(textureArray[0], xOffset), renderer.cropCoord(textureArray[1], yOffset),
          renderer.cropCoord(textureArray[2], xOffset), renderer.cropCoord(textureArray[3], yOffset),
          renderer.cropCoord(textureArray[4], xOffset), renderer.cropCoord(textureArray[5], yOffset),
          renderer.cropCoord(textureArray[6], xOffset), renderer.cropCoord(textureArray[7], yOffset)
      };
    } else {
      // Other scale types keep the whole texture and shrink the quad: x is divided by ratioHeight
      // and y by ratioWidth, so with ratios 2.0 and 1.0 a corner at (1,1) becomes (1,0.5).
      vertexArray = new float[]{
          vertexArray[0] / ratioHeight, vertexArray[1] / ratioWidth,
          vertexArray[2] / ratioHeight, vertexArray[3] / ratioWidth,
          vertexArray[4] / ratioHeight, vertexArray[5] / ratioWidth,
          vertexArray[6] / ratioHeight, vertexArray[7] / ratioWidth
      };
    }

    renderer.vertexBuffer.clear();
    renderer.vertexBuffer.put(vertexArray).position(0);
    renderer.texCoordBuffer.clear();
    renderer.texCoordBuffer.put(textureArray).position(0);



    GlTextureFrameBuffer framebuffer = renderer.framebuffer;
    if (width <= 0 || height <= 0) {
      throw new IllegalArgumentException("Invalid size: " + width + "x" + height);
    }
    // Storage is reallocated only when the size differs from the last render; zero ids mean not
    // yet created.
    if (width != framebuffer.width || height != framebuffer.height) {
      framebuffer.width = width;
      framebuffer.height = height;
      if (framebuffer.textureId == 0) {
        framebuffer.textureId = GlUtil.createTexture();
      }
      if (framebuffer.frameBufferId == 0) {
        int[] framebufferIds = new int[1];
        GLES20.glGenFramebuffers(1, framebufferIds, 0);
        framebuffer.frameBufferId = framebufferIds[0];
      }
      GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
      GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, framebuffer.textureId);
      // A null pointer allocates storage at the new size without data.
      GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, framebuffer.pixelFormat, width, height, 0, framebuffer.pixelFormat, GLES20.GL_UNSIGNED_BYTE, null);
      GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
      GlUtil.checkGlError("GlTextureFrameBuffer setSize");
      GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer.frameBufferId);
      GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, framebuffer.textureId, 0);
      int status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
      if (status != GLES20.GL_FRAMEBUFFER_COMPLETE) {
        throw new IllegalStateException("Framebuffer not complete, status: " + status);
      }
      GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
      Log.d("f", "GlTextureFrameBufferX created: " + width + "x" + height + "@" + framebuffer.frameBufferId);
    }
    // The filter is initialised and given the output size on every render.
    source.init();
    source.onOutputSizeChanged(width, height);
    int[] defaultFramebuffer = {0};
    // Saves the current binding so it is restored after the read-back.
    GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, defaultFramebuffer, 0);
    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, renderer.framebuffer.frameBufferId);
    // Transparent black shows wherever the shrunken quad leaves the target uncovered.
    GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    GLES20.glViewport(0, 0, width, height);

    source.draw(renderer.textureId, renderer.vertexBuffer, renderer.texCoordBuffer);

    // Read while our framebuffer is bound: 4 RGBA bytes per pixel.
    ByteBuffer buf = ByteBuffer.allocateDirect(width * height * 4);
    GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buf);
    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, defaultFramebuffer[0]);
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    // RGBA bytes match ARGB_8888's memory order, so no conversion is needed.
    bitmap.copyPixelsFromBuffer(buf);
    return bitmap;
  }

  /**
   * Each call starts its own HandlerThread and builds the renderer on it through RendererFactory.
   */
  public static ImageRenderer create(String threadName) {
    HandlerThread handlerThread = new HandlerThread(threadName);
    handlerThread.start();
    Handler handler = new Handler(handlerThread.getLooper());
    Callable<ImageRenderer> rendererFactory = new RendererFactory(handler);
    return HandlerUtils.callOnHandler(handler, rendererFactory);
  }


  /**
   * Posts rather than runs, so the swap happens later, after tasks already queued; null selects
   * the blank image.
   */
  public void setImage(Bitmap frame) {
    if (frame == null) {
      handler.post(new BlankImageRunnable(this));
    } else {
      handler.post(new BitmapUploadRunnable(this, frame));
    }
  }

  // Deletes the current texture first when it is being replaced and the flag marks it as ours.
  public void setSourceTexture(int textureId, int sourceWidth, int sourceHeight, boolean ownsTexture) {
    // Nothing is deleted when the same id is set again, no texture is set, or it is not ours;
    // replacing owned texture 5 with -1 deletes 5.
    if (textureId != this.textureId && this.textureId != -1 && this.ownsTexture) {
      GLES20.glDeleteTextures(1, new int[]{this.textureId}, 0);
      this.textureId = -1;
      this.sourceWidth = 0;
      this.sourceHeight = 0;
      this.ownsTexture = false;
    }
    this.textureId = textureId;
    this.sourceWidth = sourceWidth;
    this.sourceHeight = sourceHeight;
    this.ownsTexture = ownsTexture;
  }

}
