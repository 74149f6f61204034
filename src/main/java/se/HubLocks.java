package se;

/** Analytics-SDK internal, reached by no screen. */
public final class HubLocks {
    /** A lock contribution to the hub. */
    public static final class Lock {
    }
}
