/*
 * Turns each layout change of a view into a TRUE value on a shared MutableLiveData, used as a sign
 * that the view has been laid out.
 */
package com.valtelin.client.cartoon.profile;

import android.util.Log;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final MutableLiveData layoutReady;

    @Override
    public void onLayoutChange(View v, int left, int top, int right,
                               int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Log.d("RequestingFragment", "l:" + left + " r:" + right + " t:" + top + " b:" + bottom);
        // Set on every layout pass, even when the bounds are unchanged, so observers may receive
        // TRUE more than once.
        layoutReady.setValue(Boolean.TRUE);
    }

    public LayoutChangeListener(MutableLiveData layoutReady) {
        this.layoutReady = layoutReady;
    }
}
