/*
 * A plain holder whose ids and size are set by other code; pixelFormat is always RGBA.
 */
package egl;

import android.opengl.GLES20;

/**
 * A framebuffer drawing into a texture. 0 ids mean not made yet; the renderer sizes it.
 */
public final class GlTextureFrameBuffer {
    public final int pixelFormat = GLES20.GL_RGBA;
    public int textureId;
    public int frameBufferId;
    public int width;
    public int height;
}
