/*
 * A Runnable whose run method logs at debug level, under tag "Ads", the source work's state as
 * read at that moment, together with its own fixed kind.
 */
package app.di;

/** Ads-SDK internal, reached by no screen: runs when the work of source completes. */
public final class WorkDoneLogger implements Runnable {
    public final PendingWork source;
    public final int kind;

    public WorkDoneLogger(PendingWork source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public void run() {
        android.util.Log.d("Ads", "work done, state " + source.state + " kind " + kind);
    }
}
