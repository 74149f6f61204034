package fa;

/** Measurement-SDK internal, reached by no screen: the shared flag holder. */
public final class i2_2 implements h2_2 {
    public static final h2_2 b = new i2_2();
}
