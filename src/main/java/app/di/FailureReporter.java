/*
 * Holds a Source, whose Mapper turns a Throwable into AdErrorDetails, and a Sink that reports
 * those details; both fields are public and start null.
 */
package app.di;

import v8.AdErrorDetails;

/** Ads-SDK internal, reached by no screen: turns a failure into an ad error and reports it. */
public final class FailureReporter {
    public Source source;
    public Sink sink;

    public interface Source {
        Mapper mapper();
    }

    public interface Mapper {
        AdErrorDetails toError(Throwable t);
    }

    public interface Sink {
        void report(AdErrorDetails error);
    }
}
