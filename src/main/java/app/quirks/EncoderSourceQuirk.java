package app.quirks;

/**
 * Devices whose encoder only finishes a recording once it is told that its source has stopped.
 */
public final class EncoderSourceQuirk {
}
