/*
 * Reads one int from the result Bundle and passes it, boxed, to a Kotlin callback whose return
 * value is ignored. The requestKey is not checked, so every key this listener is registered for is
 * read the same way.
 */
package support;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import kotlin.jvm.functions.Function1;

/**
 * Hands the face index a face picker posts under RESULT_KEY_FACE_INDEX to the callback. A missing
 * index gives 0, the first face.
 */
public final class FaceIndexListener implements FragmentResultListener {
    public final Function1<Object, Object> callback;

    public FaceIndexListener(Function1<Object, Object> callback) {
        this.callback = callback;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle bundle) {
        callback.invoke(bundle.getInt("RESULT_KEY_FACE_INDEX"));
    }
}
