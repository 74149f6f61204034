/*
 * Observer that sets each ImageView key in iconViews activated when its mapped value equals the
 * observed Integer and deactivated otherwise; a null value leaves every view as it was.
 */
package app.callbacks;

import android.widget.ImageView;

import androidx.lifecycle.Observer;

import java.util.Map;
import java.util.Set;

public final class ActivatedIconUpdater implements Observer {
    public final Map iconViews;

    public ActivatedIconUpdater(Map map) {
        this.iconViews = map;
    }

    @Override
    public final void onChanged(Object o) {
        Integer shape = (Integer) o;
        if (shape != null) {
            for (Map.Entry entry : (Set<Map.Entry>) iconViews.entrySet()) {
                ((ImageView) entry.getKey()).setActivated(shape.equals(entry.getValue()));
            }
        }
    }
}
