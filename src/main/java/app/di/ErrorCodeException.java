/*
 * A checked exception holding an integer code; its message is "error " plus that code, e.g. "error
 * 3".
 */
package app.di;

/** Ads-SDK internal, reached by no screen: a failure with an error code. */
public final class ErrorCodeException extends Exception {
    public final int code;

    public ErrorCodeException(int code) {
        super("error " + code);
        this.code = code;
    }
}
