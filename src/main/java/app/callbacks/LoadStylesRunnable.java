package app.callbacks;

import app.async.Callback;

import com.valtelin.client.cartoon.profile.RequestingFragment;

/**
 * Starts the style request of the requesting screen (session) with its success and error
 * callbacks (request, handler), once its dispatcher finds the face image, its layout and the
 * config ready.
 */
public final class LoadStylesRunnable implements Runnable {
    public final Object session;

    public final Object request;

    public final Object handler;

    public LoadStylesRunnable(Object session, Object request, Object handler) {
        this.session = session;
        this.request = request;
        this.handler = handler;
    }

    @Override
    public final void run() {
        ((RequestingFragment) session).loadStyles((Callback) request, (Callback) handler);
    }
}
