package ads.nativead;

/**
 * One image of a native ad.
 */
public interface NativeAdImage {
}
