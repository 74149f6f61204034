/*
 * A mutable holder: callers write progress directly, and nothing here clamps it to its range.
 */
package status;

/**
 * The progress shown on the requesting screen, 0 to 1.
 */
public class ProgressState {
    public float progress;
}
