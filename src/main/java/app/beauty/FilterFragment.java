/*
 * Offers a list of colour filters, each with a thumbnail preview, plus an ORIGIN item for no
 * filter, and binds the bars of the chosen filter. The chosen key is kept in the shared
 * ColorViewModel state under KEY_FILTER_SELECT, so any fragment reading that state sees it.
 * onCreate must run before getItems, since building the items reads resourceHelper and
 * filterViewModel, and both are set there.
 */
package app.beauty;

import android.content.Context;
import android.graphics.Bitmap;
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

import app.editor.FilterThumbnail;

import app.items.DrawableIcon;
import app.items.SelectItem;

import cache.LazyLoader;

import app.callbacks.ExportResultObserver;
import filters.ColorViewModel;

public class FilterFragment extends BaseSeekBarFragment {
    public static final int DEFAULT_INDEX2 = 0;
    /**
     * Fetched in onCreate from the provider the base class chose. Its bitmap is handed to every
     * filter thumbnail, and its bar list feeds bindControllers.
     */
    public FilterViewModel filterViewModel;
    public LazyLoader<List<SelectItem>, Context> items;

    public static final class FilterViewModel extends ViewModel {
        public MutableLiveData<Bitmap> bitmapLiveData = new MutableLiveData<>();
        public MutableLiveData<List<Pair<IndicatorSeekBar, View>>> seekBarsLiveData = new MutableLiveData<>();

        public FilterViewModel(SavedStateHandle savedStateHandle) {
        }
    }

    public FilterFragment(OwnerType ownerType) {
        super(ownerType);
        // The context is ignored, since the lambda only needs the fragment; it runs on the first
        // getItems call.
        this.items = new LazyLoader<>(context -> createFilterItems(this));
    }

    public FilterFragment() {
        this.items = new LazyLoader<>(context -> createFilterItems(this));
    }

    public static List createFilterItems(FilterFragment filterFragment) {
        Objects.requireNonNull(filterFragment);
        ArrayList arrayList = new ArrayList();
        // ORIGIN gets a plain icon and no effect lookup. The base class also maps this key to a
        // null effect, which hides all bars.
        arrayList.add(new SelectItem("ORIGIN", R.string.cf_no_filter, new DrawableIcon(R.drawable.ic_image_filter_none), "ORIGIN"));
        arrayList.add(filterFragment.createFilterItem("SWEET", R.string.fe_filter_sweet));
        arrayList.add(filterFragment.createFilterItem("WARM", R.string.fe_filter_warm));
        arrayList.add(filterFragment.createFilterItem("ROMANCE", R.string.fe_filter_romance));
        arrayList.add(filterFragment.createFilterItem("FAIRYTALE", R.string.fe_filter_fairtale));
        arrayList.add(filterFragment.createFilterItem("ANTIQUE", R.string.fe_filter_antique));
        arrayList.add(filterFragment.createFilterItem("NOSTALGIA", R.string.fe_filter_nostalgia));
        arrayList.add(filterFragment.createFilterItem("LATTE", R.string.fe_filter_latte));
        arrayList.add(filterFragment.createFilterItem("BEAUTY", R.string.fe_filter_beauty));
        arrayList.add(filterFragment.createFilterItem("COOL", R.string.fe_filter_cool));
        arrayList.add(filterFragment.createFilterItem("CALM", R.string.fe_filter_calm));
        arrayList.add(filterFragment.createFilterItem("BLACK_CAT", R.string.fe_filter_black_cat));
        arrayList.add(filterFragment.createFilterItem("WHITE_CAT", R.string.fe_filter_white_cat));
        arrayList.add(filterFragment.createFilterItem("SKIN_HEALTHY", R.string.fe_filter_skin_healthy));
        arrayList.add(filterFragment.createFilterItem("SKIN_WHITEN", R.string.fe_filter_skin_whiten));
        arrayList.add(filterFragment.createFilterItem("EVERGREEN", R.string.fe_filter_evergreen));
        arrayList.add(filterFragment.createFilterItem("EMERALD", R.string.fe_filter_emerald));
        arrayList.add(filterFragment.createFilterItem("SAKURA", R.string.fe_filter_sakura));
        arrayList.add(filterFragment.createFilterItem("TENDER", R.string.fe_filter_tender));
        arrayList.add(filterFragment.createFilterItem("SUNRISE", R.string.fe_filter_sunrise));
        arrayList.add(filterFragment.createFilterItem("SUNSET", R.string.fe_filter_sunset));
        return arrayList;
    }

    public final SelectItem createFilterItem(String key, int titleRes) {
        // Each thumbnail pairs the named effect with the same bitmap LiveData, so all thumbnails
        // share one bitmap source.
        return new SelectItem(key, titleRes, new FilterThumbnail(this.resourceHelper.getEffect(key), this.filterViewModel.bitmapLiveData), key);
    }

    @Override
    public final void applySelection(SelectItem oldItem, SelectItem newItem) {
        // Skipped when there is no previous item, as in the replay from onViewCreated, or when the
        // key has not changed. The initial bind then adds no history entry.
        if (oldItem != null && !oldItem.key.equals(newItem.key)) {
            // For example, moving from SWEET to WARM while the state holds SWEET saves once and
            // writes WARM, while picking SWEET again changes nothing.
            String storedKey = getSelectionKey();
            String newKey = newItem.key.name;
            if (!newKey.equals(storedKey)) {
                ColorViewModel editorViewModel = this.viewModel;
                // The save runs before KEY_FILTER_SELECT changes, so it happens while the state
                // still holds the previous filter.
                editorViewModel.modified.save();
                editorViewModel.state.set("KEY_FILTER_SELECT", newKey);
            }
        }
    }

    @Override
    public final List<Pair<IndicatorSeekBar, View>> getSeekBarViews() {
        return this.filterViewModel.seekBarsLiveData.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.filterViewModel = this.viewModelProvider.get(FilterViewModel.class);
        // Observed with this fragment as the lifecycle owner, so updates stop once the fragment is
        // destroyed.
        this.filterViewModel.bitmapLiveData.observe(this, new ExportResultObserver(this, 2));
    }

    @Override
    public final String getSelectionKey() {
        // Falls back to ORIGIN when no filter has been stored, so a fresh editor starts with no
        // filter.
        return (String) this.viewModel.state.getLiveData("KEY_FILTER_SELECT", "ORIGIN").getValue();
    }

    @Override
    public final List<SelectItem> getItems() {
        return this.items.get(requireContext());
    }
}
