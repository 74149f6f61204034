package se;

import java.util.Set;

import app.core.ComponentManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Analytics-SDK internal: makes the hub from the four contributed sets. The hub reads none of
 * them, so each get makes a plain hub.
 */
public final class b_2 implements Factory<ComponentManager> {
    public final Provider<Set<d_2>> settings;
    public final Provider<Set<Object>> data;
    public final Provider<Set<c_2.a_2>> locks;
    public final Provider<Set<Object>> configs;

    public b_2(Provider settings, Provider data, Provider locks, Provider configs) {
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
