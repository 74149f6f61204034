package com.github.chrisbanes.ljphotoview;

import android.view.MotionEvent;

/**
 * Stand-in for the PhotoView fork (not served here): gets a one-finger fling; true consumes it.
 */
public interface OnSingleFlingListener {
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
