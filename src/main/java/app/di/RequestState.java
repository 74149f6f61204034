/*
 * Mutable holder of a count, time and value, tied to a required non-null RequestHost.
 */
package app.di;

import java.util.Objects;

public final class RequestState {
    public int count;
    public long time;
    public Object value;
    public final RequestHost host;

    public RequestState(RequestHost host) {
        Objects.requireNonNull(host);
        this.host = host;
    }
}
