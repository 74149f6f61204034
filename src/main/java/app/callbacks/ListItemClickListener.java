/*
 * Handles a tap on a style list item. It first sends EVENT_LIST_CLICK_ITEM with the item's
 * position. It then gives the list fragment's view model the tapped image paired with its
 * transition name, the picked index, and event value 2 in saved state, in that order.
 */
package app.callbacks;

import analytics.AnalyticsEvent;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.core.UiUtils;

import com.valtelin.client.cartoon.profile.PrListPreviewFragment;

import java.util.ArrayList;

public final class ListItemClickListener implements View.OnClickListener {

    public final PrListPreviewFragment.StyleAdapter adapter;
    public final int position;
    public final PrListPreviewFragment.StyleViewHolder itemHolder;
    public final String transitionName;

    public ListItemClickListener(PrListPreviewFragment.StyleAdapter adapter, int position, PrListPreviewFragment.StyleViewHolder itemHolder, String transitionName) {
        this.adapter = adapter;
        // The position is captured when the listener is built, not read from the holder at click
        // time.
        this.position = position;
        this.itemHolder = itemHolder;
        this.transitionName = transitionName;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.adapter.fragment.getContext();
        AnalyticsEvent event = (AnalyticsEvent) UiUtils.getComponentManager().events.create(context, "EVENT_LIST_CLICK_ITEM");
        event.put("index", this.position);
        event.send();
        ArrayList sharedElements = new ArrayList<>();
        // Exactly one shared-element pair is sent: the item's image view and the transition name
        // given to this listener.
        sharedElements.add(new Pair(this.itemHolder.styleBinding.itemImg, this.transitionName));
        this.adapter.fragment.viewModel.setSharedElements(sharedElements);
        this.adapter.fragment.viewModel.setPickedIndex(this.position);
        // The event value is written last, after the shared elements and the picked index are
        // already set on the view model.
        this.adapter.fragment.viewModel.savedState.set("RequestingModel.KEY_EVENT", 2);
    }
}
