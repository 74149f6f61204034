/*
 * Produces the background layer of the effect graph from the model's state. In origin mode the
 * node's own input is fitted to the reference. Otherwise a selected image Uri is decoded and
 * fitted, and a solid background becomes a colour fill. Any other selection, or a failed decode,
 * returns the origin input unfitted. fitToReference sizes a drawable to the intrinsic size of the
 * drawable connected as the size reference.
 */
package app.effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcelable;
import android.util.Log;
import android.util.Size;

import java.io.IOException;

import background.SolidBackground;
import app.drawable.FitBoundsDrawable;
import geometry.RectFitUtils;
import effect.graph.DrawableNode;
import models.BackgroundEffectModel;
import app.util.BitmapUtil;

public final class BackgroundEffect extends DrawableNode {
    public BackgroundEffectModel model;
    public Context context;

    public BackgroundEffect(Context context, BackgroundEffectModel model) {
        super(model.nodes);
        this.model = model;
        this.context = context;
    }

    @Override
    public final Drawable createDrawable() {

        String originMode = model.getOriginMode().getValue();
        Drawable output = getSourceDrawable("KEY_INPUT_ORIGIN");
        // Origin mode ignores the selected background data and any stored relative rect, fitting
        // the input to the whole unit rect instead.
        if ("ID_ORIGIN".equals(originMode)) {
            return fitToReference(output, new RectF(0, 0, 1, 1));
        }

        Parcelable parcelable = model.state.getLiveData("BackgroundEffectModel.KEY_SELECTED_BG_DATA",
                BackgroundEffectModel.DEFAULT_BG_DATA).getValue();

        // Only Uri and SolidBackground selections replace output; any other Parcelable, including
        // null, leaves the origin input as the result.
        if (parcelable instanceof Uri) {
            RectF relativeRect = model.state.getLiveData("BackgroundEffectModel.KEY_RELATIVE_RECT",
                    BackgroundEffectModel.DEFAULT_RELATIVE_RECT).getValue();
            Uri imageUri = (Uri) parcelable;
            try {
                // The decode is sampled against a 2000x2000 size, which bounds the bitmap's
                // memory. On IOException the error is only logged, so output stays the origin
                // input.
                Bitmap bitmap = BitmapUtil.decodeSampled(context, imageUri, new Size(2000, 2000));
                output = fitToReference(new BitmapDrawable(context.getResources(), bitmap), relativeRect);
            } catch (IOException e) {
                Log.e("BackgroundEffect", "decode error", e);
            }

        } else if (parcelable instanceof SolidBackground) {
            SolidBackground solidBackground = (SolidBackground) parcelable;
            // The colour drawable is returned unfitted, and its intrinsic width and height are -1.
            output = new ColorDrawable(solidBackground.color);
        }

        return output;
    }

    public final Drawable fitToReference(Drawable drawable, RectF relativeRect) {
        Drawable reference = getSourceDrawable("KEY_INPUT_SIZE_REFERENCE");
        // With no size reference connected, the drawable is returned as is, with no bounds
        // fitting.
        if (reference == null) {
            return drawable;
        }
        int w = reference.getIntrinsicWidth();
        int h = reference.getIntrinsicHeight();

        // The parent rect is in the reference's pixels; for example, a 1080x1920 reference gives
        // (0,0,1080,1920).
        RectF parent = new RectF(0, 0, w, h);
        RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        RectF dest;
        // The default relative rect picks centerInside placement of the drawable's own size. Any
        // other rect is mapped from relative coordinates into the parent.
        if(BackgroundEffectModel.DEFAULT_RELATIVE_RECT.equals(relativeRect)) {
            dest = RectFitUtils.centerInside(src, parent);
        } else {
            dest = RectFitUtils.fromRelative(relativeRect, parent);
        }

        return new FitBoundsDrawable(drawable, dest, w, h);
    }
}
