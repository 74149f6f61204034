/*
 * Immutable pair of a session payload and its result code.
 */
package app.model;

/** A stored session entry: its payload and result code. */
public final class SessionEntry {
    public final Object payload;
    public final int code;

    public SessionEntry(Object payload, int code) {
        this.payload = payload;
        this.code = code;
    }
}
