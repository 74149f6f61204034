package sb;

import java.util.Objects;

/** Ads-SDK internal, reached by no screen. */
public final class g2_2 {
    /** The value, which must not be null. */
    public static Object a(Object value) {
        return Objects.requireNonNull(value);
    }
}
