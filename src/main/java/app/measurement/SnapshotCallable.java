/*
 * Wraps a SnapshotSource so that a new Snapshot of its data field is built when call runs, not
 * when the callable is created.
 */
package app.measurement;

import java.util.concurrent.Callable;

/**
 * 快照可调用
 */
public final class SnapshotCallable implements Callable {
    /**
     * 源
     */
    public final SnapshotSource source;

    public SnapshotCallable(SnapshotSource source) {
        this.source = source;
    }

    @Override
    public final Object call() {
        return new Snapshot(this.source.data);
    }
}
