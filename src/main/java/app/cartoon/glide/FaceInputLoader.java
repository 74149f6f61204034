/*
 * Glide ModelLoader for FaceInput that decodes the picture downsampled, crops it to
 * FaceInput.cropRect and hands back the crop as a Bitmap. The Factory creates a loader around a
 * Context. buildLoadData pairs the model's cache key with a Fetcher, and the Fetcher does all of
 * its work synchronously inside loadData. ToonNetFetcher also uses decode, so both classes crop
 * the same decoded pixels.
 */
package app.cartoon.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.util.Size;

import app.util.BitmapUtil;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.IOException;

/**
 * Loads a FaceInput as the part of its picture that is sent for styling, so the original face
 * lines up with the styled results.
 */
public final class FaceInputLoader implements ModelLoader<FaceInput, Bitmap> {
    public final Context context;

    public FaceInputLoader(Context context) {
        this.context = context;
    }

    /**
     * The picture upright, at most 1024 pixels a side.
     */
    public static Bitmap decode(Context context, Uri uri) throws IOException {
        // ToonNetFetcher calls this too, so the 1024-pixel cap sets the pixel grid that the face
        // fractions are mapped onto.
        return BitmapUtil.decodeSampled(context, uri, new Size(1024, 1024));
    }

    @Override
    public final LoadData<Bitmap> buildLoadData(FaceInput model, int width, int height, Options options) {
        // FaceInput has no equals of its own, so this cache key matches only the same FaceInput
        // instance.
        return new LoadData<>(new ObjectKey(model), new Fetcher(context, model));
    }

    @Override
    public final boolean handles(FaceInput model) {
        // Accepts every FaceInput.
        return true;
    }

    public static final class Factory implements ModelLoaderFactory<FaceInput, Bitmap> {
        public final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public final ModelLoader<FaceInput, Bitmap> build(MultiModelLoaderFactory factory) {
            // Builds a new loader on every call; the loader holds nothing but the Context.
            return new FaceInputLoader(context);
        }

        @Override
        public final void teardown() {
        }
    }

    public static final class Fetcher implements DataFetcher<Bitmap> {
        public final Context context;
        public final FaceInput model;

        public Fetcher(Context context, FaceInput model) {
            this.context = context;
            this.model = model;
        }

        @Override
        public final void loadData(Priority priority, DataCallback<? super Bitmap> callback) {
            Bitmap photo;
            try {
                photo = decode(context, model.uri);
            } catch (IOException e) {
                // A failed decode is reported, and no crop is attempted.
                callback.onLoadFailed(e);
                return;
            }
            // The rect comes from the decoded bitmap's size, not the original picture's, because
            // the face fractions scale to any size.
            Rect rect = model.cropRect(photo.getWidth(), photo.getHeight());
            callback.onDataReady(Bitmap.createBitmap(photo, rect.left, rect.top, rect.width(), rect.height()));
        }

        /**
         * Nothing to release, because the decode and the crop have finished before loadData
         * returns.
         */
        @Override
        public final void cleanup() {
        }

        @Override
        public final void cancel() {
        }

        @Override
        public final Class<Bitmap> getDataClass() {
            return Bitmap.class;
        }

        @Override
        public final DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }
}
