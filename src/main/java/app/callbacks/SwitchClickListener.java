package app.callbacks;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.editor.state.EraseMaskState;

import com.valtelin.client.cartoon.profile.FirstFragment;
import com.valtelin.client.cartoon.profile.PrThemeListFragment;

import model.MaskHistoryModel;

/**
 * Serves three click targets, chosen by type. Type 0 collapses the FirstFragment app bar. Type 1
 * shows the theme list's refresh spinner and runs its refresh listener. Any other type moves the
 * erase-mask history forward one stroke when it can, then redraws.
 */
public final class SwitchClickListener implements View.OnClickListener {

    public final int type;
    public final Object target;

    public SwitchClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                ((FirstFragment) target).binding.appbarLayout.setExpanded(false);
                return;
            case 1:
                final PrThemeListFragment themeFragment = (PrThemeListFragment) target;
                // The spinner is switched on by hand here, because calling onRefresh directly does
                // not make SwipeRefreshLayout show it.
                themeFragment.binding.swipeRefreshView.setRefreshing(true);
                themeFragment.refreshListener.onRefresh();
                return;
            default:
                final EraseMaskState state = (EraseMaskState) target;
                MaskHistoryModel model = state.maskModel;
                MaskHistoryModel.MaskHistoryEntry entry = model.historyState.getValue();
                // The index moves only while a later stroke exists: with 3 strokes index 1 becomes
                // 2, but index 2 stays. The refresh and invalidate below run in both cases.
                if(entry.index < model.currentStrokes.size() - 1) {
                    model.threadChecker.check();
                    // The entry is replaced by a new one with the same items, not changed in
                    // place, so observers of historyState see a new value.
                    model.historyState.setValue(
                                    new MaskHistoryModel.MaskHistoryEntry(entry.items, entry.index + 1));
                }
                state.drawableSource.propagate();
                state.photoView.invalidate();
        }
    }
}
