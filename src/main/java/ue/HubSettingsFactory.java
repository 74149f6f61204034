/*
 * A Dagger factory with a shared INSTANCE. Each get returns a new, empty HubSettings rather than
 * reusing one.
 */
package ue;

import dagger.internal.Factory;

/** Analytics-SDK internal, reached by no screen: makes one contribution to the hub. */
public final class HubSettingsFactory implements Factory<se.HubSettings> {
    public static final HubSettingsFactory INSTANCE = new HubSettingsFactory();

    @Override
    public se.HubSettings get() {
        return new se.HubSettings();
    }
}
