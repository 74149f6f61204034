/*
 * Small OpenGL ES 2 helpers for a full-screen quad and textures; every method needs a GL context
 * current on the calling thread. loadTexture builds on createTexture, and both end with
 * checkGlError, which throws on a pending GL error.
 */
package gl;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

public final class GlUtil {
    /** The full-viewport quad as x,y pairs: bottom-left, bottom-right, top-left, top-right. */
    public static final float[] QUAD_VERTICES = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};

    /** Texture coordinates for the quad at rotation 1 (none), 2 (90), 3 (180) or 4 (270 degrees). */
    public static float[] textureCoordsForRotation(int rotation) {
        switch (rotation) {
            case 2:
                return new float[] {1f, 1f, 1f, 0f, 0f, 1f, 0f, 0f};
            case 3:
                return new float[] {1f, 0f, 0f, 0f, 1f, 1f, 0f, 1f};
            case 4:
                return new float[] {0f, 0f, 0f, 1f, 1f, 0f, 1f, 1f};
            default:
                // Rotation 1 and any unknown value: the bottom vertices take t = 1, because
                // GLUtils.texImage2D puts the bitmap's top row at t = 0, so the image shows
                // upright.
                return new float[] {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};
        }
    }

    /** A new linear, edge-clamped 2D texture, left unbound. */
    public static int createTexture() {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // Leaves GL_TEXTURE_2D bound to nothing; a texture bound before the call is not restored.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        checkGlError("createTexture");
        return ids[0];
    }

    /** A new texture holding the bitmap, which is recycled afterwards when asked. */
    public static int loadTexture(Bitmap bitmap, boolean recycle) {
        int id = createTexture();
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, id);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        // Recycling comes after texImage2D, which has already copied the pixels into the texture.
        if (recycle) {
            bitmap.recycle();
        }
        checkGlError("loadTexture");
        return id;
    }

    public static void checkGlError(String operation) {
        // glGetError returns and clears one error flag, so an error left by an earlier call can be
        // reported under this operation's name.
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            throw new RuntimeException(operation + ": GL error " + error);
        }
    }
}
