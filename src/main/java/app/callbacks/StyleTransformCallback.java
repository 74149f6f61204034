/*
 * Sits between Glide and the Callback classes. Glide fetches the raw bytes of one style's request.
 * This target unparcels them into an ImgServerResponse and calls onResult on one of the two
 * handlers directly, on the main thread where Glide delivers targets. Both outcomes therefore
 * reach their handlers at once, not through postFailure.
 */
package app.callbacks;

import android.graphics.drawable.Drawable;
import android.os.Parcel;

import app.async.Callback;
import app.cartoon.glide.FaceInput;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valtelin.cartoonface.wire.ImgServerResponse;
import com.valtelin.client.cartoon.profile.RequestingFragment;

import java.nio.ByteBuffer;

/**
 * The Glide target of one style's ToonNet request. The fetched bytes are the parcelled
 * ImgServerResponse (see ToonNetCallback): a response with an image goes to successHandler,
 * anything else reaches errorHandler as a Throwable.
 */
public final class StyleTransformCallback extends CustomTarget<ByteBuffer> {
    public final RequestingFragment fragment;
    public final FaceInput faceInput;
    public final String styleId;
    public final Callback errorHandler;
    public final Callback successHandler;

    public StyleTransformCallback(RequestingFragment fragment, FaceInput faceInput, String styleId, Callback errorHandler, Callback successHandler) {
        this.fragment = fragment;
        this.faceInput = faceInput;
        this.styleId = styleId;
        this.errorHandler = errorHandler;
        this.successHandler = successHandler;
    }

    @Override
    public final void onResourceReady(ByteBuffer resource, Transition<? super ByteBuffer> transition) {
        // Copies exactly the remaining bytes; reading moves the buffer's position to its end.
        byte[] bytes = new byte[resource.remaining()];
        resource.get(bytes);
        Parcel parcel = Parcel.obtain();
        // unmarshall leaves the read position at the end of the data; rewinding to 0 lets
        // createFromParcel read from the start.
        parcel.unmarshall(bytes, 0, bytes.length);
        parcel.setDataPosition(0);
        ImgServerResponse response = ImgServerResponse.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // The Throwable goes to errorHandler's onResult as the value itself, not through
        // onFailure.
        if (response.imgs.size() > 0) {
            successHandler.onResult(response);
        } else {
            errorHandler.onResult(new IllegalStateException("response with empty list styleId:" + styleId));
        }
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        // A failed fetch and an empty response both end as IllegalStateException naming styleId
        // and differ only in the message.
        errorHandler.onResult(new IllegalStateException("toon net request failed styleId:" + styleId));
    }

    /**
     * Nothing to release: the bytes were copied out in onResourceReady and no view is held.
     */
    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }
}
