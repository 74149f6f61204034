/*
 * Holds a fixed long flag value, with a shared zero default.
 */
package app.measurement;

/**
 * Measurement-SDK internal, reached by no screen: a numeric flag. No flag service is reachable,
 * so it reads its default.
 */
public final class LongFlag {
    /**
     * A shared instance whose value is 0.
     */
    public static final LongFlag DEFAULT = new LongFlag(0L);
    public final long value;

    public LongFlag(long value) {
        this.value = value;
    }

    public LongFlag h() {
        // Returns this instance unchanged.
        return this;
    }

    public long longValue() {
        return value;
    }
}
