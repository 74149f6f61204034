/*
 * Glide request manager that keeps its builders and its default options on this package's
 * subclasses. Loads of String, Uri, byte array, resource id, Drawable and Object models go through
 * the parent and come back cast. Default options set through setRequestOptions become
 * ToonNetRequestOptions before the parent stores them, so the parent only ever receives that
 * subtype.
 */
package app.cartoon.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Request manager that hands out ToonNetRequestBuilder instances; the casts in the other methods
 * rely on as(Class) creating them.
 */
public final class ToonNetRequestManager extends RequestManager {
    public ToonNetRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public final RequestBuilder asDrawable() {
        // In the parent this is as(Drawable.class), so the builder comes from the override of as
        // below.
        return (ToonNetRequestBuilder) super.asDrawable();
    }

    /**
     * File requests start from as(File.class) with the shared download-only options merged in.
     */
    @Override
    public final RequestBuilder downloadOnly() {
        return (ToonNetRequestBuilder) super.downloadOnly();
    }

    @Override
    public final RequestBuilder asBitmap() {
        return (ToonNetRequestBuilder) super.asBitmap();
    }

    @Override
    public final RequestBuilder load(Integer resourceId) {
        // The parent starts this load from asDrawable, so the result is a Drawable request for the
        // resource id.
        return (ToonNetRequestBuilder) super.load(resourceId);
    }

    @Override
    public final RequestBuilder load(Drawable drawable) {
        return (ToonNetRequestBuilder) super.load(drawable);
    }

    @Override
    public final RequestBuilder load(Uri uri) {
        return (ToonNetRequestBuilder) super.load(uri);
    }

    @Override
    public final RequestBuilder as(Class type) {
        // The new builder is given this manager, so requests started from it are tracked and
        // cleared under this manager's lifecycle.
        return new ToonNetRequestBuilder<>(this.glide, this, type, this.context);
    }

    @Override
    public final RequestBuilder load(String string) {
        return (ToonNetRequestBuilder) super.load(string);
    }

    @Override
    public final RequestBuilder load(byte[] bytes) {
        return (ToonNetRequestBuilder) super.load(bytes);
    }

    @Override
    public final RequestBuilder load(Bitmap bitmap) {
        // Bitmap loads start from the builder returned by asDrawable().
        return (ToonNetRequestBuilder) asDrawable().load(bitmap);
    }

    @Override
    public final RequestBuilder load(Object model) {
        return (ToonNetRequestBuilder) super.load(model);
    }

    @Override
    public final synchronized void setRequestOptions(RequestOptions options) {
        // Options of the subtype go up unchanged. Any other RequestOptions, such as one from
        // RequestOptions.centerCropTransform(), is first copied onto a fresh ToonNetRequestOptions
        // through applyOptions.
        if (options instanceof ToonNetRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new ToonNetRequestOptions().applyOptions(options));
        }
    }
}
