/*
 * Describes where events go and is made only through a Builder. builder() returns the concrete
 * TransportContextImpl builder with the priority preset, and build() then checks the required
 * fields before creating the context.
 */
package app.transport;

import app.priority.Priority;

/**
 * Where events are sent: a backend, a priority and optional extras.
 */
public abstract class TransportContext {
    /**
     * Starts with the DEFAULT priority and no extras.
     */
    public static Builder builder() {
        TransportContextImpl.Builder builder = new TransportContextImpl.Builder();
        // Presetting the priority means a caller that only sets the backend name still passes
        // build's checks.
        builder.priority = Priority.DEFAULT;
        return builder;
    }

    public abstract static class Builder {
        /**
         * Required: build throws NullPointerException while this is still null.
         */
        public String backendName;

        public Builder setBackendName(String backendName) {
            this.backendName = backendName;
            return this;
        }

        public abstract TransportContext build();
    }
}
