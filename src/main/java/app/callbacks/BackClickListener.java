/*
 * Passes a click on to the hosting activity's back handling through requireActivity, which throws
 * if the fragment is not attached.
 */
package app.callbacks;

import android.view.View;

import com.valtelin.client.cartoon.profile.PrListPreviewFragment;

public final class BackClickListener implements View.OnClickListener {
    public final PrListPreviewFragment fragment;

    public BackClickListener(PrListPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.requireActivity().onBackPressed();
    }
}
