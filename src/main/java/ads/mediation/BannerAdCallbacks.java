/*
 * Banner event type with no methods beyond the shared lifecycle callbacks.
 */
package ads.mediation;

public interface BannerAdCallbacks extends AdCallbacks { }
