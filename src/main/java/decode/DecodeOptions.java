package decode;

/**
 * Default decode settings shared by image decoding; it has no settings of its own yet.
 */
public final class DecodeOptions {
}
