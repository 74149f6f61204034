/*
 * Keeps a configuration's adapter names as the list it was given.
 */
package app.di;

import java.util.List;

/**
 * One ad configuration: the mediation adapters it may load through.
 */
public final class AdConfig {
    public final List<String> adapters;

    public AdConfig(List<String> adapters) {
        this.adapters = adapters;
    }
}
