package app.measurement;

/**
 * Measurement-SDK internal, reached by no screen: a numeric flag. No flag service is reachable,
 * so it reads its default.
 */
public final class bb_2 {
    public static final bb_2 b = new bb_2(0L);
    public final long value;

    public bb_2(long value) {
        this.value = value;
    }

    public bb_2 h() {
        return this;
    }

    public long H() {
        return value;
    }
}
