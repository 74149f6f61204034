/*
 * Dismisses the sheet on click; the untyped sheet field is cast to SaveMediaSheet on each click.
 */
package app.camera.ui;

import android.view.View;

public final class SheetActionListener implements View.OnClickListener {
    public final Object sheet;

    @Override
    public final void onClick(View v) {
        ((SaveMediaSheet) sheet).dismiss();
    }

    public SheetActionListener(final Object sheet) {
        this.sheet = sheet;
    }
}
