/*
 * One FlagHolder instance with no state, shared through INSTANCE.
 */
package fa;

/** Measurement-SDK internal, reached by no screen: the shared flag holder. */
public final class SharedFlagHolder implements FlagHolder {
    public static final FlagHolder INSTANCE = new SharedFlagHolder();
}
