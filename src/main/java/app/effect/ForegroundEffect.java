/*
 * Cuts the foreground out of an image using a mask input. Both inputs are rasterized, and the
 * image bitmap is wrapped in a MaskBitmapDrawable that carries the mask.
 */
package app.effect;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;

import app.drawable.MaskBitmapDrawable;
import effect.graph.DrawableNode;
import app.util.DrawableUtils;

public final class ForegroundEffect extends DrawableNode {

    public ForegroundEffect() {
        super(null);
    }

    @Override
    public final Drawable createDrawable() {

        Drawable input1 = getSourceDrawable("KEY_INPUT_IMAGE_FOR_FOREGROUND");
        Drawable input2 = getSourceDrawable("KEY_INPUT_MASK_FOR_FOREGROUND");
        MaskBitmapDrawable output = null;
        // If either input is missing, the result is null rather than an unmasked image.
        if(input1 != null && input2 != null) {
            Bitmap foregroundBitmap = DrawableUtils.drawableToBitmap(input1);
            Log.d("ForegroundEffect", "foreground w:"+foregroundBitmap.getWidth() + " foreground h:" + foregroundBitmap.getHeight());
            // The mask is rasterized as ALPHA_8, so only its alpha channel is kept.
            Bitmap maskBitmap = DrawableUtils.drawableToBitmap(input2, Bitmap.Config.ALPHA_8, null);
            MaskBitmapDrawable maskBitmapDrawable = new MaskBitmapDrawable(foregroundBitmap);
            // The mask is assigned after construction, since the constructor takes only the image.
            maskBitmapDrawable.mask = maskBitmap;
            output = maskBitmapDrawable;
        }

        return output;
    }
}
