package app.callbacks;

import android.content.DialogInterface;

/**
 * Dismisses the dialog whichever button was pressed; it holds no state, so the single
 * DISMISS_LISTENER instance can be shared.
 */
public final class DismissDialogClickListener implements DialogInterface.OnClickListener {

    public static final DismissDialogClickListener DISMISS_LISTENER = new DismissDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
