/*
 * Turns a check in the shape toggle group into a new shape in the item preview's view model. The
 * checked button id is looked up in shapeMap. If it maps to a shape that differs from the current
 * one, the code sends an item-shape analytics event carrying the picked index. It then stores the
 * shape in saved state under KEY_SHAPE.
 */
package app.callbacks;

import android.content.Context;
import android.util.Log;

import analytics.AnalyticsEvent;
import app.core.UiUtils;

import com.valtelin.client.cartoon.profile.PrItemPreviewFragment;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.Map;

public final class ItemShapeCheckListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final PrItemPreviewFragment fragment;
    public final Map shapeMap;

    public ItemShapeCheckListener(PrItemPreviewFragment fragment, Map shapeMap) {
        this.fragment = fragment;
        this.shapeMap = shapeMap;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // Unchecked buttons are ignored, so only the button that becomes checked can change the
        // shape.
        if (isChecked) {
            Integer shape = (Integer) shapeMap.get(checkedId);
            Log.d("PrItemPreviewFragment", "onCheck shape:" + shape);
            if (shape != null) {
                int currentShape = shape;
                // Unboxing throws if the view model's shape has no value yet.
                int cur = fragment.viewModel.getShape().getValue();
                Log.d("PrItemPreviewFragment", "currentShape shape:" + shape);
                // A check that only mirrors the stored shape sends no event and writes nothing.
                // This happens when the toggle is set to match the model, for example a map giving
                // 2 while the model already holds 2.
                if (currentShape != cur) {
                    Context context = group.getContext();
                    int itemIdx = fragment.viewModel.getPickedIndex().getValue();
                    AnalyticsEvent event = (AnalyticsEvent) UiUtils.getComponentManager().tracker.newEvent(context, "EVENT_ITEM_SHAPE");
                    event.put("index", itemIdx);
                    event.send();
                    fragment.viewModel.savedState.set(RequestingModel.KEY_SHAPE, currentShape);
                }
            }
        }
    }

}
