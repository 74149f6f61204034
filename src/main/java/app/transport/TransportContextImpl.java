/*
 * Concrete transport context that keeps the backend name, priority and extras in final fields. Its
 * Builder null-checks the two required values before constructing it.
 */
package app.transport;

import app.priority.Priority;

import java.util.Objects;

public final class TransportContextImpl extends TransportContext {
    public final String backendName;
    public final Priority priority;
    /**
     * May be null. The constructor keeps the caller's array as passed, so later writes to that
     * array show through here.
     */
    public final byte[] extras;

    public TransportContextImpl(String backendName, Priority priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }

    public static final class Builder extends TransportContext.Builder {
        public Priority priority;
        public byte[] extras;

        /**
         * The backend name and priority must be set.
         */
        @Override
        public TransportContext build() {
            // Forgetting setBackendName surfaces here, with this message, as a
            // NullPointerException. The extras stay optional and are passed on even when null.
            Objects.requireNonNull(backendName, "Missing required properties: backendName");
            Objects.requireNonNull(priority, "Missing required properties: priority");
            return new TransportContextImpl(backendName, priority, extras);
        }
    }
}
