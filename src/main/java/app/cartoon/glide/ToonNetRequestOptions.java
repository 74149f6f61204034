/*
 * Glide request options whose fluent setters each return the parent's result cast to this class,
 * so chains of options keep this type. No option behaves differently, and the casts rely on the
 * parent returning this object or a copy of it. ToonNetRequestManager.setRequestOptions turns
 * plain RequestOptions into this class through applyOptions.
 */
package app.cartoon.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class ToonNetRequestOptions extends RequestOptions {
    @Override
    public final ToonNetRequestOptions transform(Transformation<Bitmap> transformation) {
        // ShapeCropTransformation and HalfBitmapTransformation both fit this
        // Transformation<Bitmap> parameter.
        return (ToonNetRequestOptions) super.transform(transformation);
    }

    /**
     * Passes the argument on to the parent.
     */
    @Override
    public final ToonNetRequestOptions skipMemoryCache(boolean flag) {
        return (ToonNetRequestOptions) super.skipMemoryCache(flag);
    }

    @Override
    public final ToonNetRequestOptions apply(BaseRequestOptions<?> options) {
        // Settings made in the argument override this object's, and settings the argument leaves
        // unset keep their value here.
        return (ToonNetRequestOptions) super.apply(options);
    }

    @Override
    public final ToonNetRequestOptions optionalCenterInside() {
        return (ToonNetRequestOptions) super.optionalCenterInside();
    }

    @Override
    public final ToonNetRequestOptions optionalFitCenter() {
        return (ToonNetRequestOptions) super.optionalFitCenter();
    }

    @Override
    public final ToonNetRequestOptions placeholder(Drawable drawable) {
        return (ToonNetRequestOptions) super.placeholder(drawable);
    }

    @Override
    public final ToonNetRequestOptions placeholder(int value) {
        return (ToonNetRequestOptions) super.placeholder(value);
    }

    @Override
    public final ToonNetRequestOptions optionalCircleCrop() {
        return (ToonNetRequestOptions) super.optionalCircleCrop();
    }

    @Override
    public final ToonNetRequestOptions decode(Class<?> type) {
        return (ToonNetRequestOptions) super.decode(type);
    }

    @Override
    public final ToonNetRequestOptions autoClone() {
        // After autoClone, later setters change a copy instead of this object, so a caller must
        // keep each returned value.
        return (ToonNetRequestOptions) super.autoClone();
    }

    @Override
    public final ToonNetRequestOptions optionalCenterCrop() {
        return (ToonNetRequestOptions) super.optionalCenterCrop();
    }

    /**
     * Locks these options and returns this same object.
     */
    @Override
    public final ToonNetRequestOptions lock() {
        return (ToonNetRequestOptions) super.lock();
    }

    @Override
    public final ToonNetRequestOptions downsample(DownsampleStrategy strategy) {
        return (ToonNetRequestOptions) super.downsample(strategy);
    }

    @Override
    public final ToonNetRequestOptions dontTransform() {
        return (ToonNetRequestOptions) super.dontTransform();
    }

    @Override
    public final ToonNetRequestOptions dontAnimate() {
        return (ToonNetRequestOptions) super.dontAnimate();
    }

    @Override
    public final ToonNetRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        // Requests built from these options use this strategy, and DiskCacheStrategy.NONE keeps
        // them off disk.
        return (ToonNetRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public final ToonNetRequestOptions override(int width, int height) {
        // Fixes the load size in place of the target's. ToonNetLoader.buildLoadData receives it
        // but builds the same fetch for any size.
        return (ToonNetRequestOptions) super.override(width, height);
    }

    @Override
    public final ToonNetRequestOptions signature(Key key) {
        return (ToonNetRequestOptions) super.signature(key);
    }

    @Override
    public final <Y> ToonNetRequestOptions set(Option<Y> option, Y value) {
        return (ToonNetRequestOptions) super.set(option, value);
    }

    public final ToonNetRequestOptions applyOptions(BaseRequestOptions<?> options) {
        // Does the same merge as apply, and is the call ToonNetRequestManager.setRequestOptions
        // makes on a fresh instance. For example, merging options that hold override(100, 100)
        // leaves the new instance with that size and all else at defaults.
        return (ToonNetRequestOptions) super.apply(options);
    }

    /**
     * The cast requires the parent's clone to return this class, so a clone keeps the subtype.
     */
    @Override
    public final ToonNetRequestOptions clone() {
        return (ToonNetRequestOptions) super.clone();
    }
}
