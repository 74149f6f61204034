package events;

/**
 * One log event; its listeners only take it in.
 */
public final class LogEvent {
}
