/*
 * One instance is meant to be registered on each of a ResultDispatcher's three LiveData values.
 * Any change then re-checks all three at once, and the shared done flag keeps the emitter to one
 * run.
 */
package dispatch;

import androidx.lifecycle.Observer;

/**
 * Watches one of the dispatcher's flags. The first time all three hold a value (any value: a failed
 * image load still counts), it marks the dispatcher done and runs the emitter.
 */
public final class CombinedObserver implements Observer<Object> {
    public final ResultDispatcher dispatcher;
    public final Runnable emitter;

    public CombinedObserver(ResultDispatcher dispatcher, Runnable emitter) {
        this.dispatcher = dispatcher;
        this.emitter = emitter;
    }

    @Override
    public final void onChanged(Object value) {
        // Only a non-null value counts as ready, so posting null to a flag holds the emitter back.
        if (!dispatcher.done && dispatcher.first.getValue() != null && dispatcher.second.getValue() != null
                && dispatcher.third.getValue() != null) {
            // Setting done before running the emitter keeps a later change of any value from
            // running it a second time.
            dispatcher.done = true;
            emitter.run();
        }
    }
}
