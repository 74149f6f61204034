/*
 * Holds the two views of one camera cell, found by id under the given root when bind is called.
 * The thumbnail uses cf_item_image, the same id the plain media cell uses.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.camera.view.PreviewView;

import com.valtelin.client.cartoon.profile.p3d.R;

/** Views of layout cf_pick_item_camera: the live camera cell and the picture shown over it. */
public final class CameraItemBinding {
    public final View root;
    public final PreviewView previewView;
    public final ImageView thumbnail;

    /**
     * Each lookup runs once, here. A missing id leaves that field null.
     */
    private CameraItemBinding(View root) {
        this.root = root;
        this.previewView = root.findViewById(R.id.preview_view);
        this.thumbnail = root.findViewById(R.id.cf_item_image);
    }

    public static CameraItemBinding bind(View root) {
        return new CameraItemBinding(root);
    }
}
