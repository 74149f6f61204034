/*
 * draw takes the texture to sample plus vertex and texture-coordinate buffers for the quad.
 */
package filter;

import java.nio.FloatBuffer;

/** A GL program drawing a texture into the bound framebuffer. */
public interface ImageFilter {
    void init();

    void onOutputSizeChanged(int width, int height);

    void draw(int textureId, FloatBuffer vertices, FloatBuffer textureCoords);
}
