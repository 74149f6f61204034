/*
 * A plain holder filled once by its constructor. It keeps the root frame, the crop mask and the
 * zoomable PhotoView being cropped, as final fields.
 */
package views;

import android.widget.FrameLayout;

import com.github.chrisbanes.ljphotoview.PhotoView;
import com.valtelin.client.lib.photoview.CropMaskView;

/**
 * Views of the crop canvas (pr_crop_controls_canvas): the crop frame over the picture being cropped.
 */
public final class EditCropViews {
    public final FrameLayout root;
    public final CropMaskView cropMask;
    public final PhotoView cropImage;

    public EditCropViews(FrameLayout root, FrameLayout canvas, CropMaskView cropMask, PhotoView cropImage) {
        this.root = root;
        this.cropMask = cropMask;
        this.cropImage = cropImage;
    }
}
