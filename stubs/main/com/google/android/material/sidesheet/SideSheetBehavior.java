package com.google.android.material.sidesheet;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.lang.ref.WeakReference;

/**
 * Stand-in for Material's SideSheetBehavior (the served Material 1.6.0 has no side sheets): only
 * the members the app calls.
 */
public class SideSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public static final int STATE_SETTLING = 2;
    public static final int STATE_HIDDEN = 5;

    public int state = STATE_HIDDEN;
    public ViewDragHelper viewDragHelper;
    public WeakReference<V> viewRef;

    public void setStateInternal(int state) {
        // Only stores it; Material's also notifies callbacks.
        this.state = state;
    }

    /** Slides child to where state puts it (hidden: past its right edge, else in place). */
    public void startSettling(View child, int state, boolean isReleasingView) {
        // Material drags the sheet with its ViewDragHelper and holds STATE_SETTLING until it
        // lands; here it animates and takes the target state at once.
        child.animate().translationX(state == STATE_HIDDEN ? child.getWidth() : 0).start();
        setStateInternal(state);
    }

    /** Moves the sheet towards targetState one animation frame at a time. */
    public final class StateSettlingTracker {
        public final SideSheetBehavior<V> behavior = SideSheetBehavior.this;
        public int targetState;
        public boolean isContinueSettlingRunnablePosted;
        /** Runs one settling step and clears isContinueSettlingRunnablePosted; set by the owner. */
        public Runnable continueSettlingRunnable;

        public void continueSettlingToState(int targetState) {
            V view = viewRef == null ? null : viewRef.get();
            if (view != null && continueSettlingRunnable != null) {
                this.targetState = targetState;
                if (!isContinueSettlingRunnablePosted) {
                    ViewCompat.postOnAnimation(view, continueSettlingRunnable);
                    isContinueSettlingRunnablePosted = true;
                }
            }
        }
    }
}
