/*
 * A Glide view target for the holder's PhotoView. A ready drawable is shown and logged with the
 * crop shape. A failure shows the error drawable, and a clear shows the placeholder. This way the
 * view does not keep an image from a request that has been cleared.
 */
package com.valtelin.client.cartoon.profile;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.ljphotoview.PhotoView;

import app.cartoon.glide.ShapeCropTransformation;

/**
 * Puts a loaded page image into the holder's PhotoView. The view is cleared when the request is
 * cleared or fails.
 */
public final class PreviewImageTarget extends CustomViewTarget<PhotoView, Drawable> {
    public final ShapeCropTransformation transformation;

    public PreviewImageTarget(PrItemPreviewFragment fragment, ShapeCropTransformation transformation, PrItemPreviewFragment.PreviewHolder holder) {
        // Binds to the holder's itemImg; the target's view field refers to it from here on.
        super(holder.binding.itemImg);
        this.transformation = transformation;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        Log.d("PrItemPreviewFragment", "page ready shape:" + transformation.shape);
        // view is the PhotoView passed to the super constructor.
        view.setImageDrawable(resource);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // errorDrawable may be null, and setImageDrawable(null) leaves the view empty.
        view.setImageDrawable(errorDrawable);
    }

    @Override
    protected void onResourceCleared(Drawable placeholder) {
        // Runs when Glide clears or recycles the request, so the view drops the old image.
        view.setImageDrawable(placeholder);
    }
}
