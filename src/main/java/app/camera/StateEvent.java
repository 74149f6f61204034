package app.camera;

/**
 * A camera state as its observers receive it.
 */
public final class StateEvent {
}
