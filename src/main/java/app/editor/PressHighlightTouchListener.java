/*
 * Touch listener that toggles visibility of the topmost layer of the SimpleLayerDrawable held by
 * layerHost. After each change it invalidates the PhotoView so the drawable is redrawn. It returns
 * false on every event, so the touched view still processes the event itself.
 */
package app.editor;

import android.view.MotionEvent;
import android.view.View;

import app.drawable.SimpleLayerDrawable;
import app.effect.DrawableHolderEffect;

import com.github.chrisbanes.ljphotoview.PhotoView;

/**
 * hides the top layer while the view is pressed and shows it again on release
 */
public final class PressHighlightTouchListener implements View.OnTouchListener {
    public PressHighlightTouchListener(DrawableHolderEffect layerHost, PhotoView photoView) {
        this.layerHost = layerHost;
        this.photoView = photoView;
    }
    public final DrawableHolderEffect layerHost;
    public final PhotoView photoView;

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        DrawableHolderEffect layerHost = this.layerHost;
        View hostView = this.photoView;
        final int eventType = e.getAction();
        // Checked on every event, including ones that change nothing, so a wrong holder type
        // throws immediately.
        if (!(layerHost.holder instanceof SimpleLayerDrawable)) {
            throw new IllegalStateException("not a SimpleLayerDrawable");
        }
        SimpleLayerDrawable holder = (SimpleLayerDrawable) layerHost.holder;
        switch (eventType) {
            case MotionEvent.ACTION_DOWN: {
                // The last list entry is the top layer. With no layers the index is -1, and it
                // reaches checkIndex before any get call.
                int index = holder.layers.size() - 1;
                holder.checkIndex(index);
                holder.layers.get(index).visible = false;
                hostView.invalidate();
                break;
            }
            // CANCEL is treated like UP, so the layer reappears when a gesture is interrupted and
            // not only on release. MOVE and other actions fall through unchanged.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                int index = holder.layers.size() - 1;
                holder.checkIndex(index);
                holder.layers.get(index).visible = true;
                hostView.invalidate();
                break;
            }
        }
        return false;
    }
}
