/*
 * Wraps a loadStyles call in a Runnable so it can run later. All three fields are plain Objects,
 * cast only inside run, so a wrong type shows up as ClassCastException when it runs, not when it
 * is built.
 */
package app.callbacks;

import app.async.Callback;

import com.valtelin.client.cartoon.profile.RequestingFragment;

/**
 * Starts the style request of the requesting screen (fragment) with its success and error
 * callbacks (onSuccess, onError), once its dispatcher finds the face image, its layout and the
 * config ready.
 */
public final class LoadStylesRunnable implements Runnable {
    public final Object fragment;

    public final Object onSuccess;

    public final Object onError;

    /**
     * onSuccess and onError must be Callback instances, and fragment a RequestingFragment.
     */
    public LoadStylesRunnable(Object fragment, Object onSuccess, Object onError) {
        this.fragment = fragment;
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public final void run() {
        ((RequestingFragment) fragment).loadStyles((Callback) onSuccess, (Callback) onError);
    }
}
