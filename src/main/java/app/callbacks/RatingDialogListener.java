/*
 * Dialog item handler for a rate prompt. Items 0 to 2 report GREAT, NOT_BAD or AWFUL. Item 3 first
 * stores true under the never-rate-generated preference key, then reports NEVER. Whatever the
 * choice, it then logs and pops the back stack of the fragment's nav controller.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.util.Log;

import androidx.navigation.fragment.NavHostFragment;

import app.rate.RateEventReporter;

import com.valtelin.client.cartoon.profile.PrListPreviewFragment;

import java.util.Objects;

public final class RatingDialogListener implements DialogInterface.OnClickListener {
    public final PrListPreviewFragment.BackPressedCallback backCallback;

    public RatingDialogListener(PrListPreviewFragment.BackPressedCallback backCallback) {
        this.backCallback = backCallback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Objects.requireNonNull(backCallback);
        // Which is the chosen item index; any value outside 0 to 3 reports nothing but still
        // navigates back.
        switch (which) {
            case 0:
                RateEventReporter.reportRateGenerated(backCallback.fragment.requireContext(), "GREAT");
                break;
            case 1:
                RateEventReporter.reportRateGenerated(backCallback.fragment.requireContext(), "NOT_BAD");
                break;
            case 2:
                RateEventReporter.reportRateGenerated(backCallback.fragment.requireContext(), "AWFUL");
                break;
            case 3:
                // The preference is written before the report is sent.
                backCallback.fragment.preferenceModel.setPreference("PrPreferenceModel.KEY_NEVER_RATE_GENERATED", Boolean.TRUE);
                RateEventReporter.reportRateGenerated(backCallback.fragment.requireContext(), "NEVER");
                break;
        }
        Log.d("PrListPreviewFragment", "go back");
        // Every path ends here, so choosing an item always leaves the preview screen.
        NavHostFragment.findNavController(backCallback.fragment).popBackStack();
    }
}
