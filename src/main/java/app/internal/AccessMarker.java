package app.internal;

/**
 * Marks a constructor opened only for the classes that build through it.
 */
public final class AccessMarker {
}
