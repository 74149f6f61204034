/*
 * Binds an effect's parameters to a fixed list of pairs, each a seek bar and a companion view.
 * bindControllers takes the bars from the subclass and marks the selected item checked when the
 * effect is not at its default. It then posts one BindControllerTask per parameter to the bar that
 * task configures. Bars without a parameter are hidden, and a null effect hides them all.
 */
package app.beauty;

import android.util.Log;
import android.util.Pair;
import android.view.View;

import com.warkiz.widget.IndicatorSeekBar;

import app.ads.ui.ViewModelUtils.OwnerType;
import app.effect.Effect;
import app.effect.IndicatorState;
import app.items.SelectItem;

import java.util.List;

public abstract class BaseSeekBarFragment extends BaseEffectFragment {
    public static final int DEFAULT_INDEX = 0;

    public BaseSeekBarFragment(OwnerType ownerType) {
        super(ownerType);
    }

    public BaseSeekBarFragment() {
    }

    public abstract List<Pair<IndicatorSeekBar, View>> getSeekBarViews();

    @Override
    public final void bindControllers(Effect effect) {
        Log.d("BottomFilterSeekBarFragment", "bindControllers " + this);
        List<Pair<IndicatorSeekBar, View>> seekBarViews = getSeekBarViews();
        if (seekBarViews == null) {
            return;
        }
        if (effect != null) {
            IndicatorState[] states = effect.getParams();
            Log.d("BottomFilterSeekBarFragment", "controllers: " + states.length + " bars:" + seekBarViews.size());
            SelectItem selectItem = (SelectItem) this.adapter.selection.current;
            setChecked(selectItem, !effect.isDefault());
            // The loop runs to the longer of the two lists. With 3 parameters and 5 bars, bars 0
            // to 2 are bound and bars 3 and 4 are hidden. With 5 parameters and 3 bars, bars 0 to
            // 2 are bound and the loop returns at index 3, leaving the extra parameters without a
            // bar.
            for (int i = 0; i < states.length || i < seekBarViews.size(); i++) {
                if (i >= states.length) {
                    seekBarViews.get(i).first.setVisibility(View.GONE);
                    seekBarViews.get(i).second.setVisibility(View.GONE);
                } else if (i < seekBarViews.size()) {
                    IndicatorSeekBar indicatorSeekBar = seekBarViews.get(i).first;
                    View view = seekBarViews.get(i).second;
                    IndicatorState indicatorState = states[i];
                    // Posting defers the setup until the bar's message queue runs it, so the bar
                    // only becomes visible at that point.
                    indicatorSeekBar.post(new BindControllerTask(this, indicatorState, indicatorSeekBar, selectItem, effect, view));
                } else {
                    return;
                }
            }
            return;
        }
        for (Pair<IndicatorSeekBar, View> pair : seekBarViews) {
            pair.first.setVisibility(View.GONE);
            pair.second.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onSelectionChanged(SelectItem oldItem, SelectItem newItem) {
        super.onSelectionChanged(oldItem, newItem);
        Log.d("BottomFilterSeekBarFragment", "onSelectedChange over");
    }
}
