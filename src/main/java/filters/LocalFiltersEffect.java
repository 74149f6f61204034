/*
 * Builds a new bitmap from the input drawable: one ColorMatrix combining brightness, contrast,
 * saturation and the chosen filter is applied in a single draw, then an optional 3x3 sharpen or
 * blur runs over the pixels. Parameter values come through EffectRepository. Until the input
 * source exists, createDrawable returns null and nothing is built.
 */
package filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import app.editor.EffectRepository;
import app.util.DrawableUtils;
import effect.graph.DrawableNode;

/**
 * Applies the editor's adjustments (brightness, contrast, saturation, sharpness) and the chosen
 * filter, at their current values in the color model, to the input picture.
 */
public final class LocalFiltersEffect extends DrawableNode {
    static final String[] COLOR_ADJUSTMENTS = {"BRIGHTNESS", "CONTRAST", "SATURATION"};

    public final Context context;
    public final ColorViewModel model;

    public LocalFiltersEffect(Context context, Fragment fragment, ColorViewModel model) {
        super(model.nodes);
        this.context = context.getApplicationContext();
        this.model = model;
    }

    @Override
    public final Drawable createDrawable() {
        Drawable input = getSourceDrawable("KEY_INPUT_LOCAL_FILTERS");
        if (input == null) {
            return null;
        }
        EffectRepository repository = EffectRepository.getInstance(context);
        // Adjustments first, then the filter on the adjusted colors.
        ColorMatrix matrix = new ColorMatrix();
        for (String key : COLOR_ADJUSTMENTS) {
            // postConcat applies each new matrix after those already there, so the order of
            // COLOR_ADJUSTMENTS is the order the adjustments take effect.
            matrix.postConcat(repository.getEffect(key).getColorMatrix());
        }
        Object filter = model.state.get("KEY_FILTER_SELECT");
        // No selection or "ORIGIN" leaves only the adjustments; any other value is taken as an
        // effect key and cast to String.
        if (filter != null && !"ORIGIN".equals(filter)) {
            matrix.postConcat(repository.getEffect((String) filter).getColorMatrix());
        }
        Bitmap source = DrawableUtils.drawableToBitmap(input);
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(output).drawBitmap(source, 0, 0, paint);
        // The first SHARPNESS parameter is divided by 100, so 50 gives amount 0.5 and -100 gives
        // -1, the plain box blur; 0 skips the pass.
        float sharpness = repository.getValue(repository.getEffect("SHARPNESS").getParams()[0]) / 100f;
        if (sharpness != 0) {
            sharpen(output, sharpness);
        }
        return new BitmapDrawable(context.getResources(), output);
    }

    /**
     * amount > 0 sharpens (each pixel moves away from its 3x3 neighbourhood mean), amount < 0
     * blurs (towards it); -1 gives the plain box blur.
     */
    static void sharpen(Bitmap bitmap, float amount) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        // Reading from in and writing to out keeps every mean based on the original pixels, not on
        // ones already changed in this pass.
        int[] in = new int[w * h], out = new int[w * h];
        bitmap.getPixels(in, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges and n counts only pixels inside it, so a
                // corner averages 4 pixels and an edge pixel 6.
                for (int yy = Math.max(0, y - 1); yy <= Math.min(h - 1, y + 1); yy++) {
                    for (int xx = Math.max(0, x - 1); xx <= Math.min(w - 1, x + 1); xx++) {
                        int p = in[yy * w + xx];
                        r += (p >> 16) & 0xff;
                        g += (p >> 8) & 0xff;
                        b += p & 0xff;
                        n++;
                    }
                }
                int p = in[y * w + x];
                // Alpha is copied unchanged; the channel means use integer division and so round
                // down.
                out[y * w + x] = (p & 0xff000000) | mix((p >> 16) & 0xff, r / n, amount) << 16
                        | mix((p >> 8) & 0xff, g / n, amount) << 8 | mix(p & 0xff, b / n, amount);
            }
        }
        bitmap.setPixels(out, 0, w, 0, 0, w, h);
    }

    static int mix(int value, int mean, float amount) {
        // value 200, mean 150, amount 0.5 gives 225; amount 2 would give 300, clamped to 255.
        return Math.max(0, Math.min(255, Math.round(value + amount * (value - mean))));
    }
}
