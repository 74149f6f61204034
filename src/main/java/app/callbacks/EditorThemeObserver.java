/*
 * LiveData observer serving two fragments, chosen by kind. Kind 0 watches the editor's reload flag
 * and, when it turns true, resets it and schedules a background update through the editor's worker
 * and main handlers. Any other kind receives a theme-list load error and shows its message in an
 * indefinite snackbar with a refresh action.
 */
package app.callbacks;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valtelin.client.cartoon.profile.PrEditorFragment;
import com.valtelin.client.cartoon.profile.PrThemeListFragment;
import com.valtelin.client.cartoon.profile.p3d.R;
import com.google.android.material.snackbar.Snackbar;

import java.util.Objects;

public final class EditorThemeObserver implements Observer {
    public final int kind;
    public final Fragment target;

    public EditorThemeObserver(Fragment fragment, int kind) {
        this.kind = kind;
        this.target = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: {
                PrEditorFragment editor = (PrEditorFragment) target;
                Boolean changed = (Boolean) value;
                Objects.requireNonNull(editor);
                if (changed) {
                    // Reset to false before scheduling, so each true value is consumed once and a
                    // value delivered again does not schedule a second update.
                    editor.bgViewModel.reloadEvent.setValue(Boolean.FALSE);
                    editor.bgViewModel.scheduleUpdate(editor.workerHandler, editor.mainHandler, editor.refreshRunnable);
                }
                return;
            }
            default: {
                PrThemeListFragment themeList = (PrThemeListFragment) target;
                Throwable error = (Throwable) value;
                // Stops the pull-to-refresh spinner, since the load ended in failure.
                themeList.binding.swipeRefreshView.setRefreshing(false);
                Snackbar snackbar = Snackbar.make((CoordinatorLayout) themeList.binding.root, error.getMessage(), Snackbar.LENGTH_INDEFINITE);
                SwitchClickListener listener = new SwitchClickListener(themeList, 1);
                snackbar.setAction(R.string.btn_refresh, listener);
                themeList.snackbar = snackbar;
                snackbar.show();
                return;
            }
        }
    }
}
