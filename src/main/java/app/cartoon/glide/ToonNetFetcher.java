/*
 * Glide DataFetcher that turns a ToonNetModel into a ByteBuffer result from the styling server.
 * loadData decodes and crops the face on the calling thread, builds an ImgServerRequest carrying
 * the JPEG and the landmarks, signs it and enqueues it on a Retrofit call. ToonNetCallback
 * completes Glide's callback later. cancel reaches that same call through the call field. One
 * static MileDorService is shared by all fetchers.
 */
package app.cartoon.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;

import androidx.preference.PreferenceManager;

import app.miledor.api.MileDorApiBuilder;
import app.miledor.api.MileDorService;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.valtelin.cartoonface.wire.Coordinate;
import com.valtelin.cartoonface.wire.ImgServerRequest;
import com.valtelin.cartoonface.wire.ImgServerResponse;
import com.valtelin.cartoonface.wire.ImgShape;
import com.valtelin.client.net_miledor.MileDorApiProtector;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import okio.ByteString;
import retrofit2.Call;

/**
 * Posts one /gen request for the model's face and sub-style and hands the reply to Glide through
 * ToonNetCallback. The image sent is the face crop that FaceInputLoader shows, as a JPEG, with the
 * five face points in its pixels; the request is signed last.
 */
public final class ToonNetFetcher implements DataFetcher<ByteBuffer> {
    private static MileDorService service;
    private static String serviceUrl;
    /**
     * Per-process counter; each request takes the next value, starting at 1.
     */
    private static final AtomicInteger lastReqId = new AtomicInteger();

    public final Context context;
    public final ToonNetModel model;
    public final String serverUrl;
    /**
     * Set by loadData just before enqueue and null until then, so a cancel that comes earlier does
     * nothing.
     */
    public Call<ImgServerResponse> call;

    public ToonNetFetcher(Context context, ToonNetModel model, String serverUrl) {
        this.context = context;
        this.model = model;
        this.serverUrl = serverUrl;
    }

    /**
     * One client serves every fetcher, so its request limit holds across styles. It is built again
     * only for another server URL.
     */
    private static synchronized MileDorService getService(String serverUrl) {
        // Synchronized so two fetchers starting together build at most one client for a URL; a
        // different URL replaces the shared client for every fetcher.
        if (service == null || !serverUrl.equals(serviceUrl)) {
            MileDorApiBuilder builder = new MileDorApiBuilder();
            builder.baseUrl = serverUrl;
            service = builder.build();
            serviceUrl = serverUrl;
        }
        return service;
    }

    @Override
    public final void loadData(Priority priority, DataCallback<? super ByteBuffer> callback) {
        FaceInput input = model.faceInput;
        Bitmap photo;
        try {
            photo = FaceInputLoader.decode(context, input.uri);
        } catch (IOException e) {
            callback.onLoadFailed(e);
            return;
        }
        Rect rect = input.cropRect(photo.getWidth(), photo.getHeight());
        // Same decode and crop as FaceInputLoader.Fetcher, so the server gets exactly the pixels
        // shown as the original face.
        Bitmap face = Bitmap.createBitmap(photo, rect.left, rect.top, rect.width(), rect.height());
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // JPEG at quality 90; the mimetype set below must match this format.
        face.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // Eyes, nose and mouth corners come as fractions of the picture at [5..14].
        List<Coordinate> landmarks = new ArrayList<>();
        // i = 5, 7, 9, 11, 13 gives five (x, y) pairs, each moved into crop pixels: x = 0.45 of a
        // 1000-wide picture with rect.left 300 gives 450 - 300 = 150.
        for (int i = 5; i < 15; i += 2) {
            landmarks.add(new Coordinate((float) (input.face[i] * photo.getWidth() - rect.left),
                    (float) (input.face[i + 1] * photo.getHeight() - rect.top)));
        }
        long now = System.currentTimeMillis();
        // req_id takes the next counter value; shape gives the crop's height, width and 3
        // channels, not those of the full picture.
        ImgServerRequest.Builder builder = new ImgServerRequest.Builder()
                .req_id(lastReqId.incrementAndGet())
                .style_id(model.styleId)
                .image(ByteString.of(jpeg.toByteArray()))
                .shape(new ImgShape(face.getHeight(), face.getWidth(), 3))
                .mimetype("image/jpeg")
                .timestamp(now)
                .user_id(PreferenceManager.getDefaultSharedPreferences(context).getString("PrPreferenceModel.KEY_USER_ID", ""))
                .landmarks(landmarks);
        // Signing must come after every field is set and before build, so the signature covers the
        // final contents.
        MileDorApiProtector.getInstance().signImgRequest(builder);
        ImgServerRequest request = builder.build();
        Log.d("GModelToonNetFetcher", "start call " + model);
        // Each call gets a fresh random UUID string as its first argument.
        call = getService(serverUrl).generateImage(UUID.randomUUID().toString(), request);
        call.enqueue(new ToonNetCallback(this, callback));
    }

    @Override
    public final void cleanup() {
    }

    @Override
    public final void cancel() {
        // Reads the field once into a local, so the null check and the cancel act on the same
        // call.
        Call<ImgServerResponse> current = call;
        if (current != null) {
            current.cancel();
        }
    }

    @Override
    public final Class<ByteBuffer> getDataClass() {
        return ByteBuffer.class;
    }

    @Override
    public final DataSource getDataSource() {
        // Marks results as fetched from a remote source.
        return DataSource.REMOTE;
    }
}
