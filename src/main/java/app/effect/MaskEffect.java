/*
 * Computes a mask for its input by rasterizing it and running the native detector. The mask is
 * wrapped with the mask history model and the input's pixel size.
 */
package app.effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.valtelin.client.libnative.CFModNetDetector;
import effect.graph.DrawableNode;
import mask.MaskResultDrawable;
import model.MaskHistoryModel;
import app.util.DrawableUtils;

public final class MaskEffect extends DrawableNode {
    public Context context;
    public MaskHistoryModel model;

    public MaskEffect(Context context, MaskHistoryModel item) {
        super(item.nodes);
        this.context = context;
        this.model = item;
    }

    @Override
    public final Drawable createDrawable() {
        Drawable input = getSourceDrawable("KEY_INPUT_FOR_MASK");
        // Without a connected input, no detection runs and the node yields null.
        if(input == null) {
            return null;
        }

        Log.d("MaskEffect", "input " + input + " w:"+input.getIntrinsicWidth() + "h:"+input.getIntrinsicHeight());
        Bitmap bitmap = DrawableUtils.drawableToBitmap(input);
        CFModNetDetector.getInstance();
        // Detection runs synchronously on the calling thread and loads its data through the app's
        // AssetManager.
        Bitmap mask = CFModNetDetector.getInstance().detectMask(bitmap, context.getAssets());
        // The result is sized from the rasterized input, not from the mask bitmap.
        return new MaskResultDrawable(mask, model, bitmap.getWidth(), bitmap.getHeight());
    }
}
