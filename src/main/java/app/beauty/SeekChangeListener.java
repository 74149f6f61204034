package app.beauty;

import android.util.Log;

import jf.f_2;
import jf.g_2;

import app.editor.EditorViewModel;
import app.effect.Effect;
import app.effect.IndicatorState;
import app.items.SelectItem;

/**
 * Created for each bound bar and holds that bar's state, item and effect. Only c reacts, and the
 * other callbacks are no-ops.
 */
public final class SeekChangeListener implements f_2 {
    public final BaseSeekBarFragment fragment;
    public final IndicatorState state;
    public final SelectItem item;
    public final Effect list;

    public SeekChangeListener(BaseSeekBarFragment baseSeekBarFragment, IndicatorState indicatorState, SelectItem selectItem, Effect effect) {
        this.fragment = baseSeekBarFragment;
        this.state = indicatorState;
        this.item = selectItem;
        this.list = effect;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b() {
    }

    @Override
    public final void c(g_2 seekEvent) {
        Log.d("BottomFilterSeekBarFragment", " " + this.state.key + " " + seekEvent.b + " f:" + this + " " + seekEvent.a);
        EditorViewModel editorViewModel = this.fragment.viewModel;
        String str = this.state.key;
        float progress = seekEvent.b;
        // History is saved before the new value is written, so the saved entry holds the state
        // from before this move.
        editorViewModel.history.save();
        editorViewModel.savedState.set(str, progress);
        BaseSeekBarFragment baseSeekBarFragment = this.fragment;
        SelectItem selectItem = this.item;
        // The item shows as checked while the effect is not at its default.
        boolean checked = true ^ this.list.isDefault();
        int i = BaseSeekBarFragment.DEFAULT_INDEX;
        baseSeekBarFragment.setChecked(selectItem, checked);
        Log.d("BottomFilterSeekBarFragment", "set_flag:" + (!this.list.isDefault()));
        EditorViewModel editorViewModel2 = this.fragment.viewModel;
        // Any move marks the editor as changed, even if the value ends up at its default.
        editorViewModel2.savedState.set(editorViewModel2.changedKey, Boolean.TRUE);
    }
}
