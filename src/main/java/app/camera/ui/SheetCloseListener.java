package app.camera.ui;

import android.view.View;

/**
 * Calls dismiss on the sheet for every click on its dismiss button.
 */
public final class SheetCloseListener implements View.OnClickListener {
    public final SaveMediaSheet sheet;

    @Override
    public final void onClick(View v) {
        sheet.dismiss();
    }

    public SheetCloseListener(final SaveMediaSheet sheet) {
        this.sheet = sheet;
    }
}
