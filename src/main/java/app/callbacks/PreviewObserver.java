package app.callbacks;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.valtelin.client.cartoon.profile.PrEditorFragment;
import com.valtelin.client.cartoon.profile.RequestingFragment;
import com.valtelin.client.cartoon.profile.p3d.R;

import java.util.Objects;

import status.ProgressState;

/**
 * Handles LiveData changes by kind. With kind 0 the fragment is a PrEditorFragment, and each new
 * Bitmap is pushed into its filter view model's bitmap LiveData. With any other kind the fragment
 * is a RequestingFragment, and a Float progress is stored in its progress state and shown as a
 * percentage in the requesting text.
 */
public final class PreviewObserver implements Observer {

    public final Fragment fragment;
    public final int kind;

    public PreviewObserver(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object state) {
        // kind decides both the fragment cast and the expected value type; a mismatched pair
        // throws ClassCastException on the first change.
        switch (kind) {
            case 0:
                PrEditorFragment previewFragment = (PrEditorFragment) fragment;
                Bitmap bitmap = (Bitmap) state;
                Objects.requireNonNull(previewFragment);
                Log.d("PrEditorFragment", "update preview");
                previewFragment.filterViewModel.bitmapLiveData.setValue(bitmap);
                return;
            default:
                RequestingFragment requestingFragment = (RequestingFragment) fragment;
                Float progress = (Float) state;
                Objects.requireNonNull(requestingFragment);
                // A null progress or a missing progress state leaves the text unchanged.
                if (progress != null) {
                    ProgressState progressState = requestingFragment.progressState;
                    if (progressState != null) {
                        // The raw fraction is stored before the label is formatted.
                        progressState.progress = progress;
                        TextView textView = requestingFragment.binding.requestingText;
                        // Progress is a fraction: 0.456 times 100 gives 45.6, and the int cast
                        // truncates it to 45 for the format string.
                        Object[] args = {(int) (progress.floatValue() * 100.0f)};
                        textView.setText(requestingFragment.getResources().getString(R.string.pr_making_profile, args));
                    }
                }
        }
    }
}
