/*
 * Observes a Boolean signal; on true it queues a full propagation on the worker handler, whose
 * InvalidateRunnable posts refreshTask back to the main handler when done.
 */
package effect.graph;

import android.os.Handler;

import androidx.lifecycle.Observer;

public final class InvalidateObserver implements Observer<Object> {

    public final InvalidateViewModel viewModel;
    public final Runnable afterRun;
    public final Handler mainHandler;
    public final Handler workerHandler;
    public final Runnable refreshTask;

    public InvalidateObserver(InvalidateViewModel viewModel, Handler mainHandler, Handler workerHandler, Runnable refreshTask) {
        this.viewModel = viewModel;
        // afterRun is fixed to null here, so the main-handler post in onChanged never happens.
        this.afterRun = null;
        this.mainHandler = mainHandler;
        this.workerHandler = workerHandler;
        this.refreshTask = refreshTask;
    }

    @Override
    public final void onChanged(Object o) {
        // A null or non-Boolean value throws here.
        Boolean param = (Boolean) o;
        if (param) {
            if (afterRun != null) {
                mainHandler.post(afterRun);
            }
            workerHandler.removeCallbacks(null);
            workerHandler.post(new InvalidateRunnable(this.viewModel, refreshTask, mainHandler));
        }
    }
}
