/*
 * Inflates the media picker screen and finds three views by id: the media grid, the permission
 * panel and the panel's grant button. The private constructor makes inflate the only way to build
 * it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.valtelin.client.cartoon.profile.p3d.R;

/** Views of layout cf_pick_fragment: the media grid and the panel asking for the permission. */
public final class PickFragmentBinding {
    public final View root;
    public final RecyclerView recyclerView;
    public final View permissionLayout;
    public final Button grantButton;

    private PickFragmentBinding(View root) {
        this.root = root;
        this.recyclerView = root.findViewById(R.id.recycler_view);
        this.permissionLayout = root.findViewById(R.id.permission_layout);
        this.grantButton = root.findViewById(R.id.grant_button);
    }

    public static PickFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so root is the new layout itself and not parent, and the lookups
        // search only that layout.
        return new PickFragmentBinding(inflater.inflate(R.layout.cf_pick_fragment, parent, false));
    }
}
