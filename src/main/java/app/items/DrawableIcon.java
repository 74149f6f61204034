/*
 * Shows a drawable resource in an ImageView as a selector icon.
 */
package app.items;

import android.widget.ImageView;

/**
 * An icon from a drawable resource.
 */
public final class DrawableIcon implements SelectItem.Icon {
    public final int resId;

    public DrawableIcon(int resId) {
        this.resId = resId;
    }

    @Override
    public void loadInto(ImageView imageView) {
        // Clears any color filter set earlier on this view, so it does not tint the new image.
        imageView.clearColorFilter();
        imageView.setImageResource(resId);
    }
}
