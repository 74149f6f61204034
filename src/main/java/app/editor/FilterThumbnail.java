/*
 * An icon that shows the shared preview bitmap held in LiveData, tinted through the effect's
 * current color matrix.
 */
package app.editor;

import android.graphics.Bitmap;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

import androidx.lifecycle.MutableLiveData;

import app.effect.Effect;
import app.items.SelectItem;

/**
 * A filter's icon: the shared preview bitmap shown through the filter's color matrix. Nothing is
 * shown until the preview bitmap arrives.
 */
public final class FilterThumbnail implements SelectItem.Icon {
    public final Effect effect;
    public final MutableLiveData<Bitmap> bitmap;

    public FilterThumbnail(Effect effect, MutableLiveData<Bitmap> bitmap) {
        this.effect = effect;
        this.bitmap = bitmap;
    }

    @Override
    public void loadInto(ImageView imageView) {
        // Reads the LiveData's current value once. A null value leaves the view without a bitmap,
        // and later updates are not observed here.
        imageView.setImageBitmap(bitmap.getValue());
        // The matrix is built from the effect's value at load time, so an untouched filter shows
        // at full strength.
        imageView.setColorFilter(new ColorMatrixColorFilter(effect.getColorMatrix()));
    }
}
