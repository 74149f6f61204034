/*
 * Runs the input effect's propagation away from the calling thread and reports back on the
 * handler's thread; run() itself only schedules the work.
 */
package work;

import android.os.Handler;

import java.util.concurrent.Executor;

import app.effect.DrawableEffect;
import callbacks.ApplyCallback;

/**
 * Applies an input node through the graph on executor, then posts callback to handler.
 */
public final class ApplyRunnable implements Runnable {
    public final DrawableEffect input;
    public final Handler handler;
    public final Executor executor;
    public final ApplyCallback callback;
    public final int kind;

    public ApplyRunnable(DrawableEffect input, Handler handler, Executor executor, ApplyCallback callback, int kind) {
        this.input = input;
        this.handler = handler;
        this.executor = executor;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The callback is posted only after propagate() returns, so it never runs before the input
        // has been applied; if propagate() throws, nothing is posted.
        executor.execute(() -> {
            input.propagate();
            handler.post(callback);
        });
    }
}
