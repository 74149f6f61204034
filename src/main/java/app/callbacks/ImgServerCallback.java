/*
 * Retrofit callback for one image-server request that reports the outcome to its owning
 * StyleTransformCallback, calling exactly one handler once on every path; a non-2xx status, a 2xx
 * other than 200 and a missing body each become an error.
 */
package app.callbacks;

import android.util.Log;

import app.async.Callback;

import com.valtelin.cartoonface.wire.ImgServerResponse;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Every failure goes to owner.errorHandler as a Throwable. A response with at least one image
 * goes to owner.successHandler.
 */
public final class ImgServerCallback implements retrofit2.Callback<ImgServerResponse> {
    public final StyleTransformCallback owner;

    /**
     * Epoch milliseconds: onResponse subtracts it from System.currentTimeMillis to log the round
     * trip.
     */
    public final long startTime;

    public ImgServerCallback(
final StyleTransformCallback owner,
final long startTime
    ) {
        this.owner = owner;
        this.startTime = startTime;
    }

    @Override
    public final void onFailure(Call<ImgServerResponse> call, Throwable throwable) {
        ((Callback) this.owner.errorHandler).onResult(throwable);
    }

    @Override
    public final void onResponse(Call<ImgServerResponse> call, Response<ImgServerResponse> response) {
        if (!response.isSuccessful()) {
            StringBuilder message = new StringBuilder("response not success with code: ");
            message.append(response.code());
            message.append(" msg:");
            message.append(response.message());
            ((Callback) this.owner.errorHandler).onResult(new IllegalStateException(message.toString()));
            return;
        }
        // isSuccessful accepts 200 to 299, so this catches the rest; a 204, for example, reaches
        // here and is reported as "Not 200 response code:204".
        if (response.code() != 200) {
            StringBuilder message = new StringBuilder("Not 200 response code:");
            message.append(response.code());
            ((Callback) this.owner.errorHandler).onResult(new IllegalStateException(message.toString()));
            return;
        }
        ImgServerResponse imgServerResponse = response.body();
        // A 200 whose body is null is reported as an error instead of being passed to
        // successHandler.
        if (imgServerResponse == null) {
            ((Callback) this.owner.errorHandler).onResult(new IllegalStateException("200 response with no body"));
        } else if (imgServerResponse.imgs.size() > 0) {
            // Milliseconds divided by 1000 give seconds: 2500 ms logs as 2.5.
            double elapsed = System.currentTimeMillis() - this.startTime;
            Log.d("RequestingFragment", new StringBuilder("requestting time: ").append(elapsed / 1000.0d).toString());
            ((Callback) this.owner.successHandler).onResult(imgServerResponse);
        } else {
            ((Callback) this.owner.errorHandler).onResult(new IllegalStateException(new StringBuilder("response with empty list styleId:").append(this.owner.styleId).toString()));
        }
    }
}
