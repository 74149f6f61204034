/*
 * Glide request builder whose fluent methods each return the parent's result cast to this class,
 * so a chain started from ToonNetRequestManager stays on this builder. Every option, model and
 * listener call does what the parent's does. The declared return types stay the parent's raw
 * BaseRequestOptions or RequestBuilder, so a caller that needs the subtype must cast. Each cast
 * holds only while the parent returns this builder or a copy of it; anything else fails with a
 * ClassCastException.
 */
package app.cartoon.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public final class ToonNetRequestBuilder<TranscodeType> extends RequestBuilder {
    /**
     * Called from ToonNetRequestManager.as with the resource class asked for there, and that class
     * decides what the request finally yields.
     */
    public ToonNetRequestBuilder(Glide glide, RequestManager requestManager, Class type, Context context) {
        super(glide, requestManager, type, context);
    }

    /**
     * Passes the argument on to the parent.
     */
    @Override
    public final BaseRequestOptions skipMemoryCache(boolean flag) {
        return (ToonNetRequestBuilder) super.skipMemoryCache(flag);
    }

    /**
     * The copy is of this builder class.
     */
    @Override
    public final ToonNetRequestBuilder<TranscodeType> clone() {
        return (ToonNetRequestBuilder) super.clone();
    }

    @Override
    public final BaseRequestOptions optionalCenterInside() {
        // The optional variants apply the transformation only where the resource type has one,
        // instead of failing on the others.
        return (ToonNetRequestBuilder) super.optionalCenterInside();
    }

    @Override
    public final BaseRequestOptions optionalFitCenter() {
        return (ToonNetRequestBuilder) super.optionalFitCenter();
    }

    @Override
    public final BaseRequestOptions placeholder(Drawable drawable) {
        return (ToonNetRequestBuilder) super.placeholder(drawable);
    }

    @Override
    public final BaseRequestOptions placeholder(int value) {
        return (ToonNetRequestBuilder) super.placeholder(value);
    }

    @Override
    public final BaseRequestOptions optionalCircleCrop() {
        return (ToonNetRequestBuilder) super.optionalCircleCrop();
    }

    @Override
    public final BaseRequestOptions decode(Class type) {
        return (ToonNetRequestBuilder) super.decode(type);
    }

    @Override
    public final BaseRequestOptions centerCrop() {
        return (ToonNetRequestBuilder) super.centerCrop();
    }

    @Override
    public final BaseRequestOptions circleCrop() {
        return (ToonNetRequestBuilder) super.circleCrop();
    }

    @Override
    public final BaseRequestOptions fitCenter() {
        return (ToonNetRequestBuilder) super.fitCenter();
    }

    @Override
    public final BaseRequestOptions optionalCenterCrop() {
        return (ToonNetRequestBuilder) super.optionalCenterCrop();
    }

    @Override
    public final BaseRequestOptions downsample(DownsampleStrategy strategy) {
        return (ToonNetRequestBuilder) super.downsample(strategy);
    }

    @Override
    public final BaseRequestOptions dontTransform() {
        return (ToonNetRequestBuilder) super.dontTransform();
    }

    @Override
    public final BaseRequestOptions dontAnimate() {
        return (ToonNetRequestBuilder) super.dontAnimate();
    }

    @Override
    public final BaseRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (ToonNetRequestBuilder) super.diskCacheStrategy(strategy);
    }

    @Override
    public final BaseRequestOptions override(int width, int height) {
        // This size reaches bitmap transformations as outWidth and outHeight.
        // ShapeCropTransformation renders at that size, while HalfBitmapTransformation keeps the
        // source's size.
        return (ToonNetRequestBuilder) super.override(width, height);
    }

    @Override
    public final BaseRequestOptions signature(Key key) {
        // A ToonNetSignature passed here adds its string to the cache key. The same ToonNetModel
        // with two different strings is then cached as two entries.
        return (ToonNetRequestBuilder) super.signature(key);
    }

    @Override
    public final BaseRequestOptions set(Option option, Object value) {
        // The option lands in the request's Options, which ToonNetLoader.buildLoadData receives
        // but does not read.
        return (ToonNetRequestBuilder) super.set(option, value);
    }

    /**
     * Sets the model with loadGeneric, then merges options that skip the disk cache
     * (DiskCacheStrategy.NONE); the load(Drawable) overload does the same.
     */
    @Override
    public final RequestBuilder load(Bitmap bitmap) {
        return (ToonNetRequestBuilder) super.load(bitmap);
    }

    /**
     * Byte-array and resource loads go through the parent's load, while Object, String and Uri
     * models are set through loadGeneric alone.
     */
    @Override
    public final RequestBuilder load(byte[] bytes) {
        return (ToonNetRequestBuilder) super.load(bytes);
    }

    @Override
    public final RequestBuilder load(Drawable drawable) {
        return (ToonNetRequestBuilder) super.load(drawable);
    }

    @Override
    public final RequestBuilder load(Object model) {
        // A ToonNetModel is set here like any other Object model. ToonNetLoader.buildLoadData then
        // keys the fetch by the model itself.
        return (ToonNetRequestBuilder) super.load(model);
    }

    @Override
    public final BaseRequestOptions transform(Transformation transformation) {
        // For ShapeCropTransformation or HalfBitmapTransformation, the transformation's own
        // equals, hashCode and updateDiskCacheKey decide when two requests share a cached result.
        return (ToonNetRequestBuilder) super.transform(transformation);
    }

    @Override
    public final RequestBuilder load(Integer resourceId) {
        return (ToonNetRequestBuilder) super.load(resourceId);
    }

    @Override
    public final RequestBuilder load(String string) {
        return (ToonNetRequestBuilder) super.load(string);
    }

    /**
     * Merging goes through the parent's apply.
     */
    @Override
    public final RequestBuilder apply(BaseRequestOptions options) {
        return (ToonNetRequestBuilder) super.apply(options);
    }

    @Override
    public final RequestBuilder addListener(RequestListener listener) {
        // Keeps the listeners added before and appends this one.
        return (ToonNetRequestBuilder) super.addListener(listener);
    }

    @Override
    public final RequestBuilder listener(RequestListener listener) {
        // Replaces every listener set earlier, including those from addListener, with this single
        // one.
        return (ToonNetRequestBuilder) super.listener(listener);
    }

    /**
     * Applies DownsampleStrategy.CENTER_INSIDE with a new CenterInside through
     * scaleOnlyOrNoTransform, then marks the options as scale-only; the cast requires that to
     * return this builder.
     */
    @Override
    public final BaseRequestOptions centerInside() {
        return (ToonNetRequestBuilder) super.centerInside();
    }

    @Override
    public final RequestBuilder load(Uri uri) {
        return (ToonNetRequestBuilder) super.load(uri);
    }
}
