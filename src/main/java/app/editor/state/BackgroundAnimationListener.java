/*
 * Counts the end of an animation by adding one to a shared LiveData counter. EditBackgroundState
 * waits on this counter and goes on once the image load has also added its one.
 */
package app.editor.state;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.lifecycle.MutableLiveData;

public final class BackgroundAnimationListener extends AnimatorListenerAdapter {
    public final MutableLiveData<Integer> counter;

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The counter must already hold a value, because it is unboxed here. Running on the main
        // thread is assumed, because setValue is used instead of postValue.
        counter.setValue(counter.getValue() + 1);
    }

    public BackgroundAnimationListener(MutableLiveData<Integer> counter) {
        super();
        this.counter = counter;
    }
}
