/*
 * A Dagger factory with a shared INSTANCE. Each get returns a fresh plain Object, distinct from
 * every earlier one.
 */
package ue;

import dagger.internal.Factory;

/** Analytics-SDK internal, reached by no screen: makes one contribution to the hub. */
public final class HubDataFactory implements Factory<Object> {
    public static final HubDataFactory INSTANCE = new HubDataFactory();

    @Override
    public Object get() {
        return new Object();
    }
}
