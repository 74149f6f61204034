/*
 * Brings the item preview in line with a new shape. Every pager page is redrawn, and the toggle
 * button mapped to the shape is checked.
 */
package app.callbacks;

import android.util.Log;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.valtelin.client.cartoon.profile.PrItemPreviewFragment;

import java.util.Map;

public final class ShapeSelectObserver implements Observer<Integer> {
    public final PrItemPreviewFragment fragment;
    public final Map shapeMap;

    public ShapeSelectObserver(PrItemPreviewFragment fragment, Map shapeMap) {
        this.fragment = fragment;
        this.shapeMap = shapeMap;
    }

    @Override
    public final void onChanged(Integer value) {
        RecyclerView.Adapter adapter = fragment.binding.viewpager.getAdapter();
        if (adapter != null) {
            // Uses the adapter's own item count, so all current pages redraw whatever the list
            // size. This is skipped while no adapter is attached.
            adapter.notifyItemRangeChanged(0, adapter.getItemCount(), null);
        }
        Log.d("PrItemPreviewFragment", "shape:" + value + " model:" + fragment.viewModel);
        // The map is keyed by shape code. A null or unmapped value leaves the toggle as it is.
        Integer buttonId = (Integer) shapeMap.get(value);
        if (buttonId != null) {
            fragment.binding.fabShapeToggle.check(buttonId);
        }
    }
}
