/*
 * Retrofit callback that turns an image server reply into the result of a Glide fetch. Each path
 * ends in exactly one call on the Glide callback. onDataReady is called for a successful reply
 * with rlt_code 200. onLoadFailed is called for a failed HTTP status, a missing body, any other
 * code, or a network error.
 */
package app.cartoon.glide;

import android.os.Parcel;
import android.util.Log;

import com.bumptech.glide.load.data.DataFetcher;
import com.valtelin.cartoonface.wire.ImgServerResponse;

import java.nio.ByteBuffer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ToonNetCallback implements Callback<ImgServerResponse> {
    public final DataFetcher.DataCallback<? super ByteBuffer> callback;
    public final ToonNetFetcher fetcher;

    public ToonNetCallback(ToonNetFetcher fetcher, DataFetcher.DataCallback<? super ByteBuffer> callback) {
        this.fetcher = fetcher;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Call<ImgServerResponse> call, Response<ImgServerResponse> response) {
        // The fetcher is used only here, to name its model in the log.
        Log.d("GModelToonNetFetcher", "end call " + this.fetcher.model);
        if (response.isSuccessful()) {
            ImgServerResponse body = response.body();
            if (body == null) {
                this.callback.onLoadFailed(new IllegalStateException("body is null"));
            } else if (body.rlt_code == 200) {
                // The whole response is handed on as its parcelled bytes
                Parcel parcel = Parcel.obtain();
                body.writeToParcel(parcel, 0);
                // To read the response back, a consumer must unmarshall these bytes into a Parcel
                // and read the fields in the order writeToParcel wrote them.
                byte[] bytes = parcel.marshall();
                parcel.recycle();
                this.callback.onDataReady(ByteBuffer.wrap(bytes));
            } else {
                // For example, rlt_code 500 fails with the message "code 500".
                this.callback.onLoadFailed(new IllegalStateException("code " + body.rlt_code));
            }
        } else {
            this.callback.onLoadFailed(new IllegalStateException("toon net gen request failed"));
        }
    }

    @Override
    public final void onFailure(Call<ImgServerResponse> call, Throwable t) {
        this.callback.onLoadFailed(new IllegalStateException(t));
    }
}
