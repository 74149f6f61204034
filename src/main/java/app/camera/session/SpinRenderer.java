/*
 * Holds the spinner's start angle as a plain mutable field, with no drawing code.
 */
package app.camera.session;

/**
 * Draws a spinner; angle is where the current turn starts, in degrees.
 */
public final class SpinRenderer {
    public float angle;
}
