package u5;

import androidx.lifecycle.LiveData;

import x.f_2;

/**
 * The ad settings of a request: the ad unit id, whether ads are on, and how many requests one ad
 * takes.
 */
public final class d_2 {
    public final f_2 adUnitId;
    public final LiveData<Boolean> enabled;
    public final LiveData<Integer> requestsPerAd;

    public d_2(f_2 adUnitId, LiveData<Boolean> enabled, LiveData<Integer> requestsPerAd) {
        this.adUnitId = adUnitId;
        this.enabled = enabled;
        this.requestsPerAd = requestsPerAd;
    }
}
