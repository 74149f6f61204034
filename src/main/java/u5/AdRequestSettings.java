/*
 * An immutable bundle of an ad unit id and two LiveData values. Holders can observe changes to
 * whether ads run and how often, rather than reading them only once.
 */
package u5;

import androidx.lifecycle.LiveData;

import x.AdUnitId;

/**
 * The ad settings of a request: the ad unit id, whether ads are on, and how many requests one ad
 * takes.
 */
public final class AdRequestSettings {
    public final AdUnitId adUnitId;
    public final LiveData<Boolean> enabled;
    public final LiveData<Integer> requestsPerAd;

    public AdRequestSettings(AdUnitId adUnitId, LiveData<Boolean> enabled, LiveData<Integer> requestsPerAd) {
        this.adUnitId = adUnitId;
        this.enabled = enabled;
        this.requestsPerAd = requestsPerAd;
    }
}
