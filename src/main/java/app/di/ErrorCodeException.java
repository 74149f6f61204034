package app.di;

/** Ads-SDK internal, reached by no screen: a failure with an error code. */
public final class sz0 extends Exception {
    public final int code;

    public sz0(int code) {
        super("error " + code);
        this.code = code;
    }
}
