/*
 * Runs work synchronously on a Handler's thread through a FutureTask, blocking the caller until
 * the result is ready.
 */
package threading;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public final class HandlerUtils {
    /**
     * Runs callable on the handler's thread and waits for its result; on that thread itself it
     * runs at once. A failure of the callable is rethrown here.
     */
    public static <T> T callOnHandler(Handler handler, Callable<T> callable) {
        FutureTask<T> task = new FutureTask<>(callable);
        // Posting and then waiting from the handler's own thread would block forever, because the
        // task could run only after the wait returned.
        if (handler.getLooper() == Looper.myLooper()) {
            task.run();
        } else {
            handler.post(task);
        }
        try {
            return task.get();
        } catch (ExecutionException e) {
            // Unwraps the ExecutionException so callers see the callable's own failure as the
            // cause.
            throw new RuntimeException(e.getCause());
        } catch (InterruptedException e) {
            // Restores the interrupt flag before turning the interruption into an unchecked
            // exception.
            Thread.currentThread().interrupt();
            throw new RuntimeException(e);
        }
    }
}
