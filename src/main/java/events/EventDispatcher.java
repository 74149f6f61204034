/*
 * Declares only the Listener callback; it holds no dispatching logic.
 */
package events;

/**
 * Hands log events to a listener.
 */
public final class EventDispatcher {
    public interface Listener {
        void accept(LogEvent logEvent);
    }
}
