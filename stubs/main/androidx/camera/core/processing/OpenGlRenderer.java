package androidx.camera.core.processing;

/**
 * Stand-in for CameraX's OpenGlRenderer (CameraX is not served here): the program that draws input
 * textures. The stand-in has no GL context, so texture names are counted out, not generated.
 */
public final class OpenGlRenderer {
    private static int nextTextureId = 1;

    public int textureId = -1;
    public boolean externalTexture;
    public boolean current;

    /** Takes a texture name on first use; external marks it as a camera (external) texture. */
    public void setup(boolean external) {
        externalTexture = external;
        if (textureId == -1) {
            textureId = nextTextureId++;
        }
    }

    public void makeCurrent() {
        current = true;
    }
}
