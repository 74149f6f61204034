package executors;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Executors shared by background work. */
public final class SharedExecutors {
    /**
     * A cached pool starts a new thread when no idle one is free and reuses idle threads.
     */
    public static final ExecutorService DEFAULT = Executors.newCachedThreadPool();
}
