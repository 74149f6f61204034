/*
 * Inflates the face picking layout and finds the photo view and the frame for the face buttons.
 * inflate is the only way to build it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.valtelin.client.cartoon.profile.p3d.R;

/** Views of layout fragment_pick_face: the picked photo and the face buttons laid over it. */
public final class PickFaceBinding {
    public final View root;
    public final ImageView image;
    public final FrameLayout buttonContainer;

    private PickFaceBinding(View root) {
        this.root = root;
        this.image = root.findViewById(R.id.image);
        this.buttonContainer = root.findViewById(R.id.button_container);
    }

    public static PickFaceBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The view is inflated against parent for its layout params but not attached. root is the
        // new layout itself, and the caller adds it where it belongs.
        return new PickFaceBinding(inflater.inflate(R.layout.fragment_pick_face, parent, false));
    }
}
