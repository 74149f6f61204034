/*
 * Configures one seek bar for one effect parameter when run, normally after being posted from
 * bindControllers. It sets the range and ticks from the parameter, loads the current value from
 * the shared view model and labels the indicator. It then attaches a SeekChangeListener to the bar
 * and a click listener to the companion view.
 */
package app.beauty;

import android.util.Log;
import android.view.View;

import com.warkiz.widget.IndicatorSeekBar;

import app.camera.ui.ActionClickListener2;
import app.effect.Effect;
import app.effect.IndicatorState;
import app.items.SelectItem;

import java.util.Objects;

public final class BindControllerTask implements Runnable {
    public final BaseSeekBarFragment fragment;
    public final IndicatorState state;
    public final IndicatorSeekBar seekBar;
    public final SelectItem item;
    public final Effect effect;
    public final View textView;

    public BindControllerTask(BaseSeekBarFragment baseSeekBarFragment, IndicatorState indicatorState, IndicatorSeekBar indicatorSeekBar, SelectItem selectItem, Effect effect, View view) {
        this.fragment = baseSeekBarFragment;
        this.state = indicatorState;
        this.seekBar = indicatorSeekBar;
        this.item = selectItem;
        this.effect = effect;
        this.textView = view;
    }

    @Override
    public final void run() {
        int resId;
        BaseSeekBarFragment baseSeekBarFragment = this.fragment;
        IndicatorState indicatorState = this.state;
        IndicatorSeekBar indicatorSeekBar = this.seekBar;
        SelectItem selectItem = this.item;
        Effect effect = this.effect;
        View view = this.textView;
        Objects.requireNonNull(baseSeekBarFragment);
        Log.d("BottomFilterSeekBarFragment", "bind Controller " + indicatorState);
        // The old listener is removed first, so any callbacks raised by the range and progress
        // setters below reach no SeekChangeListener and write nothing back.
        indicatorSeekBar.setOnSeekChangeListener(null);
        float max = indicatorState.max;
        float min = indicatorState.min;
        // For min 0, max 100 and step 5 this gives 20 ticks. With step 1 it gives 100, which is
        // above the limit of 50, so ticks are turned off with 0. The cast truncates, so a range of
        // 0 to 1 with step 0.3 gives 3.
        float tickCount = (max - min) / indicatorState.step;
        indicatorSeekBar.setMax(max);
        indicatorSeekBar.setMin(min);
        Log.d("BottomFilterSeekBarFragment", "set tick " + tickCount);
        if (tickCount <= 50.0f) {
            indicatorSeekBar.setTickCount((int) tickCount);
        } else {
            indicatorSeekBar.setTickCount(0);
        }
        // The stored value must be a non-null Float, because unboxing a null here throws
        // NullPointerException.
        float floatValue = ((Float) baseSeekBarFragment.viewModel.getParamValue(indicatorState.key).getValue()).floatValue();
        indicatorSeekBar.setProgress(floatValue);
        Log.d("BottomFilterSeekBarFragment", "bind " + indicatorState.key + " value:" + floatValue + " " + indicatorSeekBar.getProgressFloat() + " bar:" + indicatorSeekBar);
        String packageName = indicatorSeekBar.getContext().getPackageName();
        StringBuilder nameBuilder = new StringBuilder("cf_fcl_");
        nameBuilder.append(indicatorState.key);
        // getIdentifier returns 0 when no string named cf_fcl_ plus the key exists, and the raw
        // key is then used as the label.
        int identifier = baseSeekBarFragment.getResources().getIdentifier(nameBuilder.toString(), "string", packageName);
        String label = indicatorState.key;
        if (identifier > 0) {
            resId = identifier;
            label = baseSeekBarFragment.getString(resId);
        } else {
            resId = identifier;
        }
        indicatorSeekBar.setIndicatorTextFormat(label + ": ${PROGRESS}");
        indicatorSeekBar.setOnSeekChangeListener(new SeekChangeListener(baseSeekBarFragment, indicatorState, selectItem, effect));
        view.setOnClickListener(new ActionClickListener2(indicatorState, indicatorSeekBar, 1));
        // The bar and its view are shown only after they are fully bound.
        indicatorSeekBar.setVisibility(View.VISIBLE);
        view.setVisibility(View.VISIBLE);
    }
}
