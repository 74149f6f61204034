/*
 * Builds the default mask bitmap on request and, as a registrar processor, returns a component
 * registrar's component list as given. There are three separate static instances, and maskFactory
 * is the one MaskBitmapDrawable's loader uses.
 */
package app.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

import cache.LazyLoader;
import components.RegistrarProcessor;

public final class MaskRegistrar implements LazyLoader.Factory, RegistrarProcessor {

    public static final MaskRegistrar maskFactory = new MaskRegistrar();
    public static final MaskRegistrar instance = new MaskRegistrar();
    public static final MaskRegistrar defaultMask = new MaskRegistrar();

    // fallback mask: transparent background with an opaque 500x500 square
    @Override
    public Object create(Object o) {
        LazyLoader<Bitmap, Void> loader = MaskBitmapDrawable.maskLoader;
        // ALPHA_8 stores only alpha, so the white fill becomes fully opaque coverage. The square
        // sits at the top-left of this 1125x2000 bitmap, the argument is ignored, and each call
        // makes a new bitmap.
        Bitmap bitmap = Bitmap.createBitmap(1125, 2000, Bitmap.Config.ALPHA_8);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);

        RectF r = new RectF(0, 0, 500, 500);
        canvas.drawRect(r, paint);

        // Detaches the canvas from the bitmap before returning it.
        canvas.setBitmap(null);
        return bitmap;
    }

    @Override
    public List process(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }
}
