/*
 * A Dagger factory with a shared INSTANCE. Each get returns a new plain Object, so no two
 * contributions are equal.
 */
package ue;

import dagger.internal.Factory;

/** Analytics-SDK internal, reached by no screen: makes one contribution to the hub. */
public final class HubConfigFactory implements Factory<Object> {
    public static final HubConfigFactory INSTANCE = new HubConfigFactory();

    @Override
    public Object get() {
        return new Object();
    }
}
