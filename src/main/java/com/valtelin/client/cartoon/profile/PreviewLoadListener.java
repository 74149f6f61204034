/*
 * A Glide request listener for one page position. On success and on failure alike, it starts the
 * fragment's postponed enter transition when that position is the picked one. It returns false so
 * Glide still delivers the result to the target as usual.
 */
package com.valtelin.client.cartoon.profile;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Starts the postponed enter transition once the picked page's image has loaded or failed, so a
 * failed load does not hold the transition. Returns false so the target still gets the result.
 */
public final class PreviewLoadListener implements RequestListener<Drawable> {
    public final PrItemPreviewFragment fragment;
    public final int position;

    public PreviewLoadListener(PrItemPreviewFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    private void startEnterIfPicked() {
        // Compares the picked Integer with the int position by unboxing. Pages other than the
        // picked one never start the transition, so it waits for the image the user chose.
        if (fragment.viewModel.getPickedIndex().getValue() == position) {
            fragment.startPostponedEnterTransition();
        }
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        startEnterIfPicked();
        // Returning true here would stop the target from receiving the error drawable.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        startEnterIfPicked();
        // Returning true here would stop the target from receiving the loaded drawable.
        return false;
    }
}
