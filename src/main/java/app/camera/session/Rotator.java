/*
 * Container for the Callback through which a spinner reports each new turn.
 */
package app.camera.session;

/**
 * Turns a spinner round and round.
 */
public final class Rotator {
    /** Told at the start of every turn. */
    public interface Callback {
        void onCycle();
    }
}
