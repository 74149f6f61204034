/*
 * Keeps the four views of the photo picking screen in final fields, supplied by the caller at
 * construction.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Views of fragment_pick_photo, bound by PickPhotoFragment: the loading mask with its text and
 * the camera/gallery button.
 */
public final class FragmentPickPhotoBinding {
    public final CoordinatorLayout root;
    public final FrameLayout progress;
    public final TextView loadingText;
    public final FloatingActionButton actionButton;

    /**
     * Stores the views unchanged. A null argument stays null, since nothing here checks them.
     */
    public FragmentPickPhotoBinding(CoordinatorLayout root, FrameLayout progress, TextView loadingText,
            FloatingActionButton actionButton) {
        this.root = root;
        this.progress = progress;
        this.loadingText = loadingText;
        this.actionButton = actionButton;
    }
}
