package app.ui.feedback;

import android.util.Log;

import c3.i_2;

import com.valtelin.client.cartoon.profile.p3d.R;
import com.google.android.material.snackbar.Snackbar;

import app.camera.ui.PickPhotoFragment2;

import java.util.Objects;

import app.di.yy;

import zg.e0_2;

/**
 * Each interface reads the two fields differently. accept treats them as the fragment and its
 * loading controller. b treats them as the deferred value and the object it returns.
 */
public final class PickErrorSnackbarHandler implements h1.b_2.c_2, pf.c_2 {
    public final Object fragment;
    public final Object loadingController;

    @Override
    public final void accept(Object obj) {
        Throwable error = (Throwable) obj;
        PickPhotoFragment2 pickPhotoFragment2 = (PickPhotoFragment2) this.fragment;
        i_2 controller = (i_2) this.loadingController;
        int defaultIndex = PickPhotoFragment2.defaultIndex;
        Objects.requireNonNull(pickPhotoFragment2);
        String message = error.getMessage();
        pickPhotoFragment2.hideLoading();
        controller.p();
        // A throwable with no message falls back to the no-face-found text, so the snackbar never
        // shows null.
        if (message == null) {
            message = pickPhotoFragment2.A(R.string.toast_no_face_found);
        }
        Log.e("AbsPickPhotoFragment2", "show snackbar", error);
        Snackbar.k(pickPhotoFragment2.F, message, 0).l();
        pickPhotoFragment2.processing = false;
    }

    @Override
    public final Object b(h1.b_2.a_2 completer) {
        e0_2 deferred = (e0_2) this.fragment;
        Object obj = this.loadingController;
        yy.o(deferred, "$this_asListenableFuture");
        // The completer is finished from the deferred's completion handler. b returns the second
        // constructor argument unchanged.
        deferred.n(new DeferredCompletionHandler(completer, deferred));
        return obj;
    }

    public PickErrorSnackbarHandler(Object obj, Object obj2) {
        this.fragment = obj;
        this.loadingController = obj2;
    }
}
