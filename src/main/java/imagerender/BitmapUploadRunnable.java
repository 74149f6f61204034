/*
 * Uploads a Bitmap as a GL texture and installs it as the renderer's source; setImage posts it to
 * the render thread.
 */
package imagerender;

import android.graphics.Bitmap;

import gl.GlUtil;

public class BitmapUploadRunnable implements Runnable {
  public final Bitmap bitmap;
  public final boolean recycle;
  public final ImageRenderer renderer;

  public BitmapUploadRunnable(ImageRenderer renderer, Bitmap bitmap) {
    this.renderer = renderer;
    this.bitmap = bitmap;
    recycle = false;
  }

  @Override
  public void run() {
    int sourceWidth = bitmap.getWidth();
    int sourceHeight = bitmap.getHeight();
    int textureId = GlUtil.loadTexture(bitmap, recycle);
    // Marked as owned, so a later setSourceTexture with another id deletes this texture.
    renderer.setSourceTexture(textureId, sourceWidth, sourceHeight, true);
  }
}
