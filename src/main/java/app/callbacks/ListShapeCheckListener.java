/*
 * Turns a check in the list preview's shape toggle group into a new shape. The checked button id
 * is looked up in the map. If the shape it maps to differs from the view model's current shape,
 * the code sends a list-shape analytics event and stores the shape in saved state under KEY_SHAPE.
 */
package app.callbacks;

import android.content.Context;
import android.util.Log;

import analytics.AnalyticsEvent;
import app.core.UiUtils;

import com.valtelin.client.cartoon.profile.PrListPreviewFragment;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.Map;

public final class ListShapeCheckListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final PrListPreviewFragment fragment;
    public final Map map;

    public ListShapeCheckListener(PrListPreviewFragment fragment, Map map) {
        this.fragment = fragment;
        this.map = map;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        if (isChecked) {
            // A button id with no entry gives null, which is logged and then ignored.
            Integer shape = (Integer) map.get(checkedId);
            Log.d("PrListPreviewFragment", "onCheck shape:" + shape);
            if (shape != null) {
                int currentShape = shape;
                int cur = fragment.viewModel.getShape().getValue();
                Log.d("PrListPreviewFragment", "currentShape shape:" + cur);
                // An equal shape means the check only reflects the model's current value, so no
                // event is sent and no write is made.
                if (currentShape != cur) {
                    Context context = group.getContext();
                    AnalyticsEvent event = (AnalyticsEvent) UiUtils.getComponentManager().tracker.newEvent(context, "EVENT_LIST_CLICK_SHAPE");
                    event.send();

                    fragment.viewModel.savedState.set(RequestingModel.KEY_SHAPE, currentShape);
                }
            }
        }
    }
}
