package app.di;

import v8.n2_2;

/** Ads-SDK internal, reached by no screen: turns a failure into an ad error and reports it. */
public final class c51 {
    public Source a;
    public Sink d;

    public interface Source {
        Mapper c();
    }

    public interface Mapper {
        n2_2 a(Throwable t);
    }

    public interface Sink {
        void a0(n2_2 error);
    }
}
