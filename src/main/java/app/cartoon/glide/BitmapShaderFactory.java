/*
 * Supplies a ShapeDrawable with a shader that paints the held bitmap repeated in both directions,
 * at its own pixel size, whatever bounds resize receives.
 */
package app.cartoon.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

public final class BitmapShaderFactory extends ShapeDrawable.ShaderFactory {
    public final Bitmap bitmap;

    public BitmapShaderFactory(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public final Shader resize(int width, int height) {
        return new BitmapShader(this.bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
    }
}
