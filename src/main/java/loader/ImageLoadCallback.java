/*
 * Adapts Glide's RequestListener to two one-argument callbacks, dropping the model, target, data
 * source and first-resource flag.
 */
package loader;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * A Glide listener reduced to the two outcomes. Both return false, so Glide still delivers the
 * result to the target.
 */
public abstract class ImageLoadCallback<T> implements RequestListener<T> {
    public abstract void onResourceReady(T resource);

    public abstract void onLoadFailed(GlideException e);

    /**
     * Final, so subclasses can override only the one-argument forms.
     */
    @Override
    public final boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
        onResourceReady(resource);
        return false;
    }

    /**
     * Glide may pass a null exception when it has no cause to report.
     */
    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<T> target, boolean isFirstResource) {
        onLoadFailed(e);
        return false;
    }
}
