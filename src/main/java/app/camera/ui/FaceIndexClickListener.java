package app.camera.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.valtelin.client.component.fragment.PickFaceFragment;

/**
 * Sends faceIndex in a Bundle under "RESULT_KEY_FACE_INDEX". The same string is the first argument
 * to setFragmentResult, so the receiver must use that key for both.
 */
public final class FaceIndexClickListener implements View.OnClickListener {
    public final PickFaceFragment fragment;

    public final int faceIndex;

    @Override
    public final void onClick(View v) {
        PickFaceFragment fragment = this.fragment;
        int faceIndex = this.faceIndex;
        Log.d("FEPickFaceFragment", "picked " + faceIndex);
        Bundle result = new Bundle();
        result.putInt("RESULT_KEY_FACE_INDEX", faceIndex);
        fragment.requireActivity().getSupportFragmentManager().setFragmentResult("RESULT_KEY_FACE_INDEX", result);
    }

    public FaceIndexClickListener(final PickFaceFragment fragment, final int faceIndex) {
        this.fragment = fragment;
        this.faceIndex = faceIndex;
    }
}
