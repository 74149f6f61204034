/*
 * A plain holder filled once by its constructor. It keeps the root frame, the crop mask overlay,
 * the result ImageView and the zoomable PhotoView as final fields that the background editing code
 * reads.
 */
package views;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.github.chrisbanes.ljphotoview.PhotoView;
import com.valtelin.client.lib.photoview.CropMaskView;

/**
 * Views of the background canvas (pr_bg_controls_canvas): the frame, the foreground on top and the
 * background photo under it.
 */
public final class EditBackgroundViews {
    public final FrameLayout root;
    public final CropMaskView cropMask;
    public final ImageView resultImage;
    public final PhotoView resultView;

    public EditBackgroundViews(FrameLayout root, FrameLayout canvas, CropMaskView cropMask, ImageView resultImage, PhotoView resultView) {
        this.root = root;
        this.cropMask = cropMask;
        this.resultImage = resultImage;
        this.resultView = resultView;
    }
}
