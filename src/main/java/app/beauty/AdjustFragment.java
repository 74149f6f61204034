/*
 * Offers four image adjustments as selectable items and binds the seek bars of the one chosen. The
 * item list is built lazily from the fragment itself. The chosen key lives in selectedAdjustKey,
 * and the bars come from AdjustViewModel, which is fetched in onCreate through the provider the
 * base class sets up. A selection flows from the base class's onSelectionChanged into
 * applySelection, which records the new key, while bindControllers reads the bars through
 * getSeekBarViews.
 */
package app.beauty;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.valtelin.client.cartoon.profile.p3d.R;
import com.warkiz.widget.IndicatorSeekBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.ads.ui.ViewModelUtils.OwnerType;
import app.items.DrawableIcon;
import app.items.SelectItem;
import cache.LazyLoader;

public class AdjustFragment extends BaseSeekBarFragment {
    public AdjustViewModel adjustViewModel;
    public LazyLoader<List<SelectItem>, Context> items;
    /**
     * This key is held in the fragment rather than in the shared view-model state, so each new
     * fragment instance starts again at BRIGHTNESS whatever was picked before.
     */
    public final MutableLiveData<String> selectedAdjustKey;

    /**
     * Holds the bars for the adjust panel. The list stays null until something sets it, and while
     * it is null bindControllers returns without touching any bar.
     */
    public static final class AdjustViewModel extends ViewModel {
        public MutableLiveData<List<Pair<IndicatorSeekBar, View>>> seekBarsLiveData = new MutableLiveData<>();

        public AdjustViewModel(SavedStateHandle savedStateHandle) {
        }
    }

    public AdjustFragment(OwnerType ownerType) {
        super(ownerType);
        // Items are built on the first getItems call, with the context from requireContext().
        this.items = new LazyLoader<>(context -> createAdjustItems(this, context));
        this.selectedAdjustKey = new MutableLiveData<>("BRIGHTNESS");
    }

    /**
     * Through the base constructors this passes a null owner, so no arguments are set and onCreate
     * takes the ancestor provider.
     */
    public AdjustFragment() {
        this.items = new LazyLoader<>(context -> createAdjustItems(this, context));
        this.selectedAdjustKey = new MutableLiveData<>("BRIGHTNESS");
    }

    public static List createAdjustItems(AdjustFragment adjustFragment, Context context) {
        Objects.requireNonNull(adjustFragment);
        ArrayList arrayList = new ArrayList();
        arrayList.add(adjustFragment.createAdjustItem("BRIGHTNESS", R.string.fe_adjust_brightness, R.drawable.fe_ic_brightness2));
        arrayList.add(adjustFragment.createAdjustItem("CONTRAST", R.string.fe_adjust_contrast, R.drawable.fe_ic_contrast));
        arrayList.add(adjustFragment.createAdjustItem("SATURATION", R.string.fe_adjust_saturation, R.drawable.fe_ic_saturation));
        arrayList.add(adjustFragment.createAdjustItem("SHARPNESS", R.string.fe_adjust_sharpness, R.drawable.fe_ic_sharpness));
        return arrayList;
    }

    public final SelectItem createAdjustItem(String key, int titleRes, int iconRes) {
        return new SelectItem(key, titleRes, new DrawableIcon(iconRes), key);
    }

    @Override
    public final void applySelection(SelectItem oldItem, SelectItem newItem) {
        // This is reached only when the new key differs from getSelectionKey. Writing it here
        // stops a later pick of the same item from running applySelection and the refresh again.
        this.selectedAdjustKey.setValue(newItem.key.name);
    }

    @Override
    public final List<Pair<IndicatorSeekBar, View>> getSeekBarViews() {
        return this.adjustViewModel.seekBarsLiveData.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.adjustViewModel = this.viewModelProvider.get(AdjustViewModel.class);
    }

    @Override
    public final String getSelectionKey() {
        return this.selectedAdjustKey.getValue();
    }

    @Override
    public final List<SelectItem> getItems() {
        return this.items.get(requireContext());
    }
}
