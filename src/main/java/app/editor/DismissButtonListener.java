/*
 * Stateless dialog listener that dismisses the dialog whichever button was pressed. The static
 * instance can be shared by every dialog.
 */
package app.editor;

import android.content.DialogInterface;

public final class DismissButtonListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static final DismissButtonListener instance = new DismissButtonListener();
}
