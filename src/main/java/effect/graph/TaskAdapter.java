/*
 * Packs several callback roles into one object whose behaviour depends on kind and payload. accept
 * dispatches on kind to hand payload to its argument, receive runs its argument as a Runner, start
 * launches pending work once under a lock and returns a shared future, and onFailure turns a
 * throwable into a reported error.
 */
package effect.graph;

import android.content.Context;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.ArrayList;

import v8.AdErrorDetails;

import app.di.bk2;
import app.di.WorkStarter;
import app.di.AdRequestState;
import app.di.FailureReporter;
import app.di.ValuePair;
import app.di.NamedValueConsumer;
import app.di.AdFailureLog;
import app.di.AdErrorListener;
import app.di.PendingWork;
import app.di.PairConsumer;
import app.di.Runner;
import app.di.ValueSink;
import app.di.ValueConsumer;
import app.di.NamedValue;
import app.di.ContextReceiver;
import app.di.rl2;
import app.di.sl2;
import app.di.ErrorCodeException;
import app.di.FailureListener;
import app.di.ValueReceiver;
import app.di.WorkDoneLogger;
import app.di.zl1;

/**
 * One class serving several interfaces; kind chooses what accept does with payload. The no-argument
 * constructor gives kind 0 with an empty list, used for DrawableNode registration.
 */
public final class TaskAdapter implements ValueConsumer, ValueReceiver, WorkStarter, FailureListener, ValueSink {
    /**
     * Values 1, 4, 5 and 6 select a branch in accept; 0 and 7 come from the other constructors and
     * fall to the default branch.
     */
    public final int kind;
    /**
     * Its runtime type must match what the method in use casts it to, or a ClassCastException
     * follows.
     */
    public Object payload;

    public TaskAdapter(final Object payload, final int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void accept(final Object o) {
        try {
            switch (this.kind) {
                case 1: {
                    ((ContextReceiver)o).setContext((Context)this.payload);
                    break;
                }
                case 4: {
                    final AdErrorListener target = (AdErrorListener)o;
                    target.onAdError((AdErrorDetails)this.payload);
                    break;
                }
                case 5: {
                    final NamedValue pair = (NamedValue)this.payload;
                    final NamedValueConsumer consumer = (NamedValueConsumer)o;
                    final Object first = pair.value;
                    String second = pair.name;
                    // Passes the pair's value, cast to zl1, as the first argument and its name as
                    // the second.
                    consumer.accept((zl1)first, second);
                    break;
                }
                case 6: {
                    final PairConsumer target = (PairConsumer)o;
                    int ignored = bk2.V;
                    final ValuePair source = (ValuePair)this.payload;
                    target.accept(source.first, source.second);
                    break;
                }
                default: {
                    // Only checks that o is an sl2; nothing is called on it.
                    final sl2 target = (sl2)o;
                    break;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void receive(final Object o) {
        ((Runner)o).run();
    }

    /**
     * Under the lock on source.lock, states other than 1 and 2 give an ErrorCodeException result.
     * Once started is set, later calls return the same source.future. Otherwise the first call sets
     * state to 2, stores the request state and starts the work.
     */
    @Override
    public final ListenableFuture start(AdRequestState state) {
        final PendingWork source = (PendingWork)this.payload;
        synchronized (source.lock) {
            final int h = source.state;
            ListenableFuture result;
            // For example state 0 or 3 gives a failed future with code 2 without touching started.
            if (h != 1 && h != 2) {
                final ErrorCodeException error = new ErrorCodeException(2);
                result = Futures.immediateFailedFuture(error);
            }
            else if (source.started) {
                result = source.future;
            }
            else {
                source.state = 2;
                source.started = true;
                source.request = state;
                source.work.start();
                // The direct executor runs the logger on whichever thread completes the future, or
                // at once if it is already done.
                source.future.addListener(new WorkDoneLogger(source, 1), MoreExecutors.directExecutor());
                result = source.future;
            }
            return result;
        }
    }

    @Override
    public final void onFailure(final Throwable t) {
        // The payload's source maps the throwable to an error; the same error goes to the sink and
        // its code is logged with the throwable.
        final AdErrorDetails error = ((FailureReporter)this.payload).source.mapper().toError(t);
        ((FailureReporter)this.payload).sink.report(error);
        AdFailureLog.log(error.code, t, "DelayedBannerAd.onFailure");
    }

    public TaskAdapter(final rl2 payload) {
        this.kind = 7;
        this.payload = payload;
    }

    public TaskAdapter() {
        this.kind = 0;
        this.payload = new ArrayList<>();
    }

    // 重新抛出未声明的受检异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
