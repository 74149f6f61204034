package app.callbacks;

import android.text.TextUtils;
import android.widget.Button;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valtelin.client.cartoon.profile.PrEditorFragment;
import com.valtelin.client.cartoon.profile.PrThemeListFragment;
import com.valtelin.client.cartoon.profile.p3d.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import java.util.Objects;

import app.snackbar.ActionClickListener;

/**
 * Shared observer whose kind picks the branch. Kind 0 needs target to be a PrEditorFragment; any
 * other kind needs a PrThemeListFragment, or the cast throws.
 */
public final class EditorThemeObserver implements androidx.lifecycle.u_2 {
    public final int kind;
    public final androidx.fragment.app.n_2 target;

    public EditorThemeObserver(androidx.fragment.app.n_2 fragment, int kind) {
        this.kind = kind;
        this.target = fragment;
    }

    @Override
    public final void b(Object obj) {
        switch (kind) {
            case 0: {
                PrEditorFragment f = (PrEditorFragment) target;
                Boolean changed = (Boolean) obj;
                int index = PrEditorFragment.defaultIndex;
                Objects.requireNonNull(f);
                // A null value throws on unboxing. The event is set back to false before
                // reloading, so one true value causes only one reload.
                if (changed) {
                    f.bgViewModel.reloadEvent.k(Boolean.FALSE);
                    f.bgViewModel.reload(f.workerHandler, f.mainHandler, f.refreshRunnable);
                }
                return;
            }
            default: {
                PrThemeListFragment f = (PrThemeListFragment) target;
                Throwable th = (Throwable) obj;
                ((SwipeRefreshLayout) f.binding.swipeRefresh).setRefreshing(false);
                Snackbar snackbar = Snackbar.k((CoordinatorLayout) f.binding.root, th.getMessage(), -2);
                SwitchClickListener listener = new SwitchClickListener(f, 1);
                CharSequence text = snackbar.h.getText(R.string.btn_refresh);
                final SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) snackbar.i.getChildAt(0);
                Button actionView = snackbarContentLayout.getActionView();
                // An empty label hides the action (8 is View.GONE) and removes its listener, so no
                // blank button stays clickable.
                if (!TextUtils.isEmpty(text)) {
                    snackbar.B = true;
                    actionView.setVisibility(0);
                    actionView.setText(text);
                    actionView.setOnClickListener(new ActionClickListener(snackbar, listener));
                } else {
                    actionView.setVisibility(8);
                    actionView.setOnClickListener(null);
                    snackbar.B = false;
                }
                f.snackbar = snackbar;
                snackbar.l();
                return;
            }
        }
    }
}
