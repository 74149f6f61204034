/*
 * Carries the Activity and the market-first flag to MarketLaunchListener; the only constructor
 * always sets the flag to true.
 */
package app.util;

import android.app.Activity;

public final class RateUsConfig {
    public final Activity activity;
    public final boolean marketFirst;

    public RateUsConfig(Activity activity) {
        this.activity = activity;
        this.marketFirst = true;
    }
}
