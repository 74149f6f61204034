/*
 * Supplies a ShapeDrawable with a shader that paints one fixed bitmap.
 */
package app.effect;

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
        // Width and height are ignored; REPEAT on both axes tiles the bitmap over shapes larger
        // than it.
        return new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
    }
}
