/*
 * Makes a view click act like the back button by forwarding it to onBackPressed of the activity
 * that hosts the given fragment.
 */
package app.callbacks;

import android.view.View;

import com.valtelin.client.cartoon.profile.FirstFragment;

/**
 * Forwards the click as onBackPressed on the fragment's activity.
 */
public final class BackPressClickListener implements View.OnClickListener {

    public final FirstFragment fragment;

    public BackPressClickListener(FirstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // requireActivity throws IllegalStateException if the fragment is not attached when the
        // click arrives.
        this.fragment.requireActivity().onBackPressed();
    }
}
