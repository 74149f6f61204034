/*
 * Handles the "later" button of the rate prompt by dismissing the dialog and storing the same
 * never-show flag as MarketLaunchListener, without opening any store page.
 */
package app.util;

import android.app.Activity;
import android.content.DialogInterface;

public final class RateUsLaterListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public RateUsLaterListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        RateUsPrefs.markRateUsDismissed(activity);
    }
}
