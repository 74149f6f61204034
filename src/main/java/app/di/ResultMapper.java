/*
 * Async function that turns a SessionEntry into an already completed future of MappedResult,
 * copying the entry's payload and code; callers share the one INSTANCE.
 */
package app.di;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import app.model.SessionEntry;

public final class ResultMapper implements AsyncFunction {
    public static final ResultMapper INSTANCE = new ResultMapper();

    @Override
    public final ListenableFuture apply(Object input) {
        SessionEntry dtoSession = (SessionEntry) input;
        // A null input still yields a completed future, with a null payload and code -1, not a
        // failed one.
        if (dtoSession == null) {
            return Futures.immediateFuture(new MappedResult(null, -1));
        }
        return Futures.immediateFuture(new MappedResult(dtoSession.payload, dtoSession.code));
    }
}
