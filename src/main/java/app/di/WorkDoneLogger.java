package app.di;

/** Ads-SDK internal, reached by no screen: runs when the work of source completes. */
public final class xp0 implements Runnable {
    public final lz0 source;
    public final int kind;

    public xp0(lz0 source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public void run() {
        android.util.Log.d("Ads", "work done, state " + source.h + " kind " + kind);
    }
}
