/*
 * Bundles a dispatcher, a request builder, the request and its AdConfig into final fields set once
 * by the constructor. The builder's build method takes that request and config plus a flag, a tag,
 * a data string and an adapter list. The Dispatcher takes the resulting request; both interfaces
 * work on untyped Object requests.
 */
package app.di;

import java.util.List;

/**
 * What a load needs to turn a server answer into the next request: the request, its
 * configuration, a builder and the dispatcher the built request goes to.
 */
public final class LoadContext {
    public final Dispatcher dispatcher;
    public final RequestBuilder builder;
    public final Object request;
    public final AdConfig config;

    public LoadContext(Dispatcher dispatcher, RequestBuilder builder, Object request, AdConfig config) {
        this.dispatcher = dispatcher;
        this.builder = builder;
        this.request = request;
        this.config = config;
    }

    public interface Dispatcher {
        void dispatch(Object request);
    }

    public interface RequestBuilder {
        Object build(Object request, AdConfig config, boolean flag, String tag, String data, List<String> adapters);
    }
}
