/*
 * Native ad event type with no methods beyond the shared lifecycle callbacks.
 */
package ads.mediation;

public interface NativeAdCallbacks extends AdCallbacks { }
