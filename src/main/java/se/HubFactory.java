/*
 * A Dagger factory that holds the providers for four contribution sets. get builds a new
 * ComponentManager without calling any of those providers, so every call returns a separate
 * instance.
 */
package se;

import java.util.Set;

import app.core.ComponentManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Analytics-SDK internal: makes the hub from the four contributed sets. The hub reads none of
 * them, so each get makes a plain hub.
 */
public final class HubFactory implements Factory<ComponentManager> {
    public final Provider<Set<HubSettings>> settings;
    public final Provider<Set<Object>> data;
    public final Provider<Set<HubLocks.Lock>> locks;
    public final Provider<Set<Object>> configs;

    /**
     * The raw Provider parameters are assigned to the typed fields without any check of their
     * element types.
     */
    public HubFactory(Provider settings, Provider data, Provider locks, Provider configs) {
        this.settings = settings;
        this.data = data;
        this.locks = locks;
        this.configs = configs;
    }

    @Override
    public ComponentManager get() {
        return new ComponentManager();
    }
}
