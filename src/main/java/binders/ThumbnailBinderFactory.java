/*
 * A shared factory with no state that builds the thumbnail strip's rows. createView inflates a row
 * without attaching it to its parent, and create wraps that row view in a TabThumbnailBinder.
 */
package binders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valtelin.client.cartoon.profile.PrItemPreviewFragment;
import com.valtelin.client.cartoon.profile.p3d.R;

import pager.ItemPagerHelper;

/** Builds the rows of PrItemPreviewFragment's thumbnail strip. */
public final class ThumbnailBinderFactory implements ItemPagerHelper.BinderFactory {
    public static final ThumbnailBinderFactory instance = new ThumbnailBinderFactory();

    @Override
    public View createView(ViewGroup parent) {
        // attachToRoot is false, so the parent gives layout params only and the caller adds the
        // view.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preview_thumbnail, parent, false);
    }

    @Override
    public ItemPagerHelper.ItemBinder create(View itemView) {
        return new PrItemPreviewFragment.TabThumbnailBinder(itemView);
    }
}
