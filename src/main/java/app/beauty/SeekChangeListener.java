/*
 * Turns each drag of a bound seek bar into a write to the shared ColorViewModel state. It saves,
 * stores the bar's value under the parameter key, updates the item's checked mark and sets the
 * refresh flag.
 */
package app.beauty;

import android.util.Log;

import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import app.effect.Effect;
import app.effect.IndicatorState;
import app.items.SelectItem;
import filters.ColorViewModel;

/**
 * Created for each bound bar and holds that bar's state, item and effect. Only onSeeking reacts,
 * and the other callbacks are no-ops.
 */
public final class SeekChangeListener implements OnSeekChangeListener {
    public final BaseSeekBarFragment fragment;
    public final IndicatorState state;
    public final SelectItem item;
    public final Effect effect;

    public SeekChangeListener(BaseSeekBarFragment baseSeekBarFragment, IndicatorState indicatorState, SelectItem selectItem, Effect effect) {
        this.fragment = baseSeekBarFragment;
        this.state = indicatorState;
        this.item = selectItem;
        this.effect = effect;
    }

    @Override
    public final void onStartTrackingTouch(IndicatorSeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(IndicatorSeekBar seekBar) {
    }

    @Override
    public final void onSeeking(SeekParams seekEvent) {
        Log.d("BottomFilterSeekBarFragment", " " + this.state.key + " " + seekEvent.progressFloat + " f:" + this + " " + seekEvent.seekBar);
        ColorViewModel editorViewModel = this.fragment.viewModel;
        String key = this.state.key;
        float progress = seekEvent.progressFloat;
        // A save runs on every onSeeking call, so one drag produces as many saves as there are
        // seek events.
        editorViewModel.modified.save();
        editorViewModel.state.set(key, progress);
        BaseSeekBarFragment baseSeekBarFragment = this.fragment;
        SelectItem selectItem = this.item;
        // The effect is never null here, because bindControllers only builds the tasks that create
        // this listener when it has a non-null effect.
        boolean checked = !this.effect.isDefault();
        baseSeekBarFragment.setChecked(selectItem, checked);
        Log.d("BottomFilterSeekBarFragment", "set_flag:" + (!this.effect.isDefault()));
        ColorViewModel editorViewModel2 = this.fragment.viewModel;
        // The refresh flag is set after the value is written, so whatever reacts to it already
        // sees the new value.
        editorViewModel2.state.set(editorViewModel2.refreshKey, Boolean.TRUE);
    }
}
