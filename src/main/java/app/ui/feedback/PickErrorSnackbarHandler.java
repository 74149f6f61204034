package app.ui.feedback;

import android.util.Log;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.navigation.NavController;

import com.valtelin.client.cartoon.profile.p3d.R;
import com.google.android.material.snackbar.Snackbar;

import app.camera.ui.PickPhotoFragment2;

import io.reactivex.functions.Consumer;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Deferred;

/**
 * Each interface reads the two fields differently. accept treats them as the fragment and its
 * loading controller. attachCompleter treats them as the deferred value and the object it returns.
 */
public final class PickErrorSnackbarHandler implements CallbackToFutureAdapter.Resolver, Consumer {
    public final Object fragment;
    public final Object loadingController;

    @Override
    public final void accept(Object thrown) {
        Throwable error = (Throwable) thrown;
        PickPhotoFragment2 pickPhotoFragment2 = (PickPhotoFragment2) this.fragment;
        NavController controller = (NavController) this.loadingController;
        Objects.requireNonNull(pickPhotoFragment2);
        String message = error.getMessage();
        pickPhotoFragment2.hideLoading();
        // Back to the gallery (from the camera); on the gallery itself nothing is popped.
        controller.popBackStack(R.id.PickMediaFragment, false);
        // A throwable with no message falls back to the no-face-found text, so the snackbar never
        // shows null.
        if (message == null) {
            message = pickPhotoFragment2.getString(R.string.toast_no_face_found);
        }
        Log.e("AbsPickPhotoFragment2", "show snackbar", error);
        Snackbar.make(pickPhotoFragment2.getView(), message, Snackbar.LENGTH_LONG).show();
        pickPhotoFragment2.processing = false;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        Deferred deferred = (Deferred) this.fragment;
        Object result = this.loadingController;
        Intrinsics.checkNotNullParameter(deferred, "$this_asListenableFuture");
        // The completer is finished from the deferred's completion handler. attachCompleter
        // returns the second constructor argument unchanged.
        deferred.invokeOnCompletion(new DeferredCompletionHandler(completer, deferred));
        return result;
    }

    public PickErrorSnackbarHandler(Object fragment, Object loadingController) {
        this.fragment = fragment;
        this.loadingController = loadingController;
    }
}
