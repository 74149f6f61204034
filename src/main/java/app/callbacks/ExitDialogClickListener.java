/*
 * Dialog button listener that calls finishAffinity on the main activity, closing it and the
 * activities beneath it in the task that share its affinity, whichever button was pressed.
 */
package app.callbacks;

import android.app.Activity;
import android.content.DialogInterface;

import com.valtelin.client.cartoon.profile.PrMainActivity;

public final class ExitDialogClickListener implements DialogInterface.OnClickListener {

    public final PrMainActivity mainActivity;

    public ExitDialogClickListener(PrMainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        Activity activity = this.mainActivity;
        activity.finishAffinity();
    }
}
