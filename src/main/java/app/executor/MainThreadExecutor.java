/*
 * Wraps a supplied executor in a serial executor so tasks run one at a time in submission order.
 * It also holds a Handler and executor bound to the main looper.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import androidx.work.impl.utils.SerialExecutorImpl;

public final class MainThreadExecutor implements Executor {
    public final Executor mainExecutor;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final SerialExecutorImpl serialExecutor;

    {
        // Field initializers and initializer blocks run in textual order, so mainHandler is
        // already assigned when this runs.
        mainExecutor = new Executor() {
            @Override
            public void execute(Runnable runnable) {
                mainHandler.post(runnable);
            }
        };
    }

    public MainThreadExecutor(Executor executor) {
        this.serialExecutor = new SerialExecutorImpl(executor);
    }

    @Override
    public void execute(Runnable runnable) {
        // Tasks go to the serial wrapper on the executor given to the constructor, not to the main
        // handler.
        serialExecutor.execute(runnable);
    }
}
