package app.callbacks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtelin.client.cartoon.profile.PrListPreviewFragment;

public final class ScrollToLayoutListener implements View.OnLayoutChangeListener {
    public final PrListPreviewFragment fragment;

    public ScrollToLayoutListener(PrListPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The listener removes itself first, so each registration reacts to a single layout
        // change.
        this.fragment.binding.recyclerView.removeOnLayoutChangeListener(this);
        RecyclerView.LayoutManager layoutManager = this.fragment.binding.recyclerView.getLayoutManager();
        View pickedView = layoutManager.findViewByPosition(this.fragment.pickedIndex);
        // When the picked index has no view yet, or it is not completely visible, the scroll to it
        // is posted to run after this layout pass.
        if (pickedView == null || layoutManager.isViewPartiallyVisible(pickedView, false, true)) {
            this.fragment.binding.recyclerView.post(() -> layoutManager.scrollToPosition(this.fragment.pickedIndex));
        }
    }
}
