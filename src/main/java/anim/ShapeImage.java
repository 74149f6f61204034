package anim;

/**
 * A result image in one of the shapes; the requesting screen only holds a field of this type.
 */
public final class ShapeImage {
}
