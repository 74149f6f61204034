package app.result;

/**
 * Information about how a result was obtained.
 */
public interface ResultInfo {
}
