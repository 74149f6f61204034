/*
 * Holds only the AdConfig given at construction.
 */
package app.di;

/**
 * A loaded ad, kept with the configuration it was loaded for.
 */
public final class AdResult {
    public final AdConfig config;

    public AdResult(AdConfig config) {
        this.config = config;
    }
}
