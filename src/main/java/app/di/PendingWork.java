package app.di;

import com.google.common.util.concurrent.SettableFuture;

/** Ads-SDK internal, reached by no screen: one piece of work, its state h, and its future a. */
public final class lz0 {
    public final Object b = new Object();
    public final SettableFuture<Object> a = SettableFuture.create();
    public int h = 1;
    public boolean c;
    public c00 e;
    public Work f;

    public interface Work {
        void n();
    }
}
