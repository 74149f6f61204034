package ads.core;

/**
 * Options a native ad request was made with.
 */
public final class NativeAdOptions {
}
