/*
 * Holds the views of the requesting screen: the animation view, the picture and text shown while
 * waiting, the result area, and the error group with its retry button. Two extra fields give other
 * names to views already held, so callers may use either.
 */
package databinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtelin.client.cartoon.animation.CanvasAnimateTextureView;

/**
 * Views of fragment_second, bound by RequestingFragment.
 */
public final class FragmentSecondBinding {
    public final ConstraintLayout rootView;
    public final CanvasAnimateTextureView animationContainer;
    public final Button btnRetry;
    public final LinearLayoutCompat errorGroup;
    public final ImageView requestingImg;
    public final TextView requestingText;
    public final FrameLayout resultImgs;
    // Other names callers use for the views above.
    public final LinearLayoutCompat retryView;
    public final TextView progressText;

    public FragmentSecondBinding(ConstraintLayout rootView, CanvasAnimateTextureView animationContainer, Button btnRetry,
            LinearLayoutCompat errorGroup, ImageView requestingImg, TextView requestingText, FrameLayout resultImgs) {
        this.rootView = rootView;
        this.animationContainer = animationContainer;
        this.btnRetry = btnRetry;
        this.errorGroup = errorGroup;
        this.requestingImg = requestingImg;
        this.requestingText = requestingText;
        this.resultImgs = resultImgs;
        // retryView is errorGroup and progressText is requestingText. No separate views exist, so
        // hiding or changing one also affects the other name.
        this.retryView = errorGroup;
        this.progressText = requestingText;
    }
}
