/*
 * Holds the SavedStateHandle that ThemeAppsSheet observes under KEY_EVENT. Writing EVENT_CLOSE
 * there dismisses the sheet through CloseEventObserver.
 */
package app.callbacks;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public final class ThemeAppsViewModel extends ViewModel {

    public static final String KEY_EVENT = "ShowThemeAppModel.KEY_EVENT";

    public SavedStateHandle savedState;

    public ThemeAppsViewModel(SavedStateHandle h) {
        this.savedState = h;
    }

}
