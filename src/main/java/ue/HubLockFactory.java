/*
 * A Dagger factory with a shared INSTANCE. Each get returns a new, empty HubLocks.Lock rather than
 * reusing one.
 */
package ue;

import dagger.internal.Factory;

/** Analytics-SDK internal, reached by no screen: makes one contribution to the hub. */
public final class HubLockFactory implements Factory<se.HubLocks.Lock> {
    public static final HubLockFactory INSTANCE = new HubLockFactory();

    @Override
    public se.HubLocks.Lock get() {
        return new se.HubLocks.Lock();
    }
}
