/*
 * Dismisses the sheet when the observed string equals EVENT_CLOSE. Any other value, including
 * null, is ignored.
 */
package app.callbacks;

import androidx.lifecycle.Observer;

public final class CloseEventObserver implements Observer<String> {

    public final ThemeAppsSheet sheet;

    public CloseEventObserver(ThemeAppsSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onChanged(String e) {
        if ("EVENT_CLOSE".equals(e)) {
            sheet.dismiss();
        }
    }

}
