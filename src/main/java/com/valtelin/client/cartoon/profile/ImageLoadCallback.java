/*
 * Glide request listener that resumes a fragment's postponed enter transition once a Drawable
 * request finishes either way, so the screen still enters when the image fails.
 */
package com.valtelin.client.cartoon.profile;

import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Both outcomes call startPostponedEnterTransition on the same fragment. Whether the image
 * loaded is not passed on.
 */
public final class ImageLoadCallback implements RequestListener<Drawable> {
    public final Fragment fragment;

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        this.fragment.startPostponedEnterTransition();
        // Returning false leaves Glide's own handling in place, so the target still receives the
        // failure or the loaded drawable as usual.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        this.fragment.startPostponedEnterTransition();
        return false;
    }

    public ImageLoadCallback(Fragment fragment) {
        this.fragment = fragment;
    }
}
