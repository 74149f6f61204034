/*
 * A mutable holder for an error code, which stays at 0 until it is set.
 */
package v8;

/** Ads-SDK internal, reached by no screen: an ad error with its code. */
public final class AdErrorDetails {
    public int code;
}
