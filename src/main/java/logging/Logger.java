package logging;

/** Logger of the metric transport. */
public final class Logger {
}
