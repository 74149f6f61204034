/*
 * Inflates one media grid cell and finds its thumbnail, video group and label by id. The private
 * constructor makes inflate the only way in.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtelin.client.cartoon.profile.p3d.R;

/** Views of layout cf_pick_item: a grid cell with its thumbnail, video mark and label. */
public final class MediaItemBinding {
    public final View root;
    public final ImageView thumbnail;
    public final View videoIndicator;
    public final TextView label;

    private MediaItemBinding(View root) {
        this.root = root;
        this.thumbnail = root.findViewById(R.id.cf_item_image);
        this.videoIndicator = root.findViewById(R.id.cf_item_video_group);
        // The label is found by the cf_item_duration id.
        this.label = root.findViewById(R.id.cf_item_duration);
    }

    public static MediaItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Inflating against parent with attachToRoot false gives the cell the parent's layout
        // params but leaves adding it to the caller.
        return new MediaItemBinding(inflater.inflate(R.layout.cf_pick_item, parent, false));
    }
}
