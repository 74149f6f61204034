/*
 * Two observers under one type, chosen by kind. Kind 0 reacts to a shape code for the list
 * preview: it redraws the whole list and checks the toggle button mapped to that shape, so the
 * buttons follow the view model. Any other kind ignores the observed value and passes the stored
 * request to the RequestHandler held as owner.
 */
package app.callbacks;

import android.util.Log;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.valtelin.client.cartoon.profile.PrListPreviewFragment;

import java.util.Map;

import handler.RequestHandler;

public final class ShapeListObserver implements Observer {
    public final int kind;
    public final Object owner;
    public final Object shapeMap;

    public ShapeListObserver(Object owner, Object shapeMap, int kind) {
        this.kind = kind;
        this.shapeMap = shapeMap;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object t) {
        switch (kind) {
            case 0:
                PrListPreviewFragment listFragment = (PrListPreviewFragment) owner;
                Map map = (Map) shapeMap;
                Integer shape = (Integer) t;
                RecyclerView.Adapter adapter = listFragment.binding.recyclerView.getAdapter();
                if (adapter != null) {
                    // The whole list is redrawn because every item depends on the shape.
                    adapter.notifyDataSetChanged();
                }
                Log.d("PrListPreviewFragment", "shape:" + shape + " model:" + listFragment.viewModel);
                // Here the map is keyed by shape code and yields a button id. A shape with no
                // entry, or null, leaves the toggle untouched.
                Integer buttonId = (Integer) map.get(shape);
                if (buttonId != null) {
                    if (!buttonId.equals(listFragment.binding.fabShapeToggle.getCheckedButtonId())) {
                        listFragment.binding.fabShapeToggle.check(buttonId);
                    }
                }

                break;
            // The observed value is not used; the same stored request is handled each time the
            // data changes.
            default:
                ((RequestHandler) owner).handle((RequestHandler.Request) shapeMap);
                break;
        }
    }
}
