package app.callbacks;

import android.content.DialogInterface;

/**
 * Dialog button listener that either does nothing or dismisses the dialog, chosen by mode; NO_OP
 * and DISMISS are shared instances for modes 0 and 1.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener NO_OP = new DismissClickListener(0);
    public static final DismissClickListener DISMISS = new DismissClickListener(1);
    public final int mode;

    public DismissClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (mode) {
            case 0: {
                return;
            }
            // Any mode other than 0 dismisses, not just 1.
            default: {
                dialogInterface.dismiss();
                return;
            }
        }
    }
}
