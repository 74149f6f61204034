package se;

/** Analytics-SDK internal, reached by no screen. */
public final class c_2 {
    /** A lock contribution to the hub. */
    public static final class a_2 {
    }
}
