/*
 * Applies each frame's animated value directly as the layer's alpha, so the fade follows the
 * animator's own duration and interpolator.
 */
package app.callbacks;

import android.animation.ValueAnimator;

import com.valtelin.client.cartoon.profile.RequestingFragment;

/**
 * Fades the requesting screen's animation layer with the animated value (0 to 1).
 */
public final class AnimatorValueListener implements ValueAnimator.AnimatorUpdateListener {
    public final RequestingFragment fragment;
    public final int kind;

    public AnimatorValueListener(RequestingFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs a float-valued animator such as ValueAnimator.ofFloat; an int-valued one
        // throws ClassCastException here.
        fragment.binding.animationContainer.setAlpha((Float) animation.getAnimatedValue());
    }
}
