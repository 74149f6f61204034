/*
 * Keeps two static registries that are created when the class loads: contextRegistry is built from
 * InstallerLookup.instance and requestRegistry from AdRequestMapper.instance, so these holders use
 * the create methods of those two factories.
 */
package app.core;

import android.app.Activity;
import android.content.Context;

import app.callbacks.PrPreferenceModel;

import common.SingletonHolder;

public final class Registries {
    public static final Registries INSTANCE = new Registries();

    public static SingletonHolder<u5.ContextRecord, Context> contextRegistry;
    public static SingletonHolder<u5.AdRequestSettings, PrPreferenceModel> requestRegistry;
    static {
        contextRegistry = new SingletonHolder<u5.ContextRecord, Context>(InstallerLookup.instance);
        requestRegistry = new SingletonHolder<u5.AdRequestSettings, PrPreferenceModel>(AdRequestMapper.instance);
    }

    /**
     * Returns the injector for target. PrMainActivity has no injected members, so injecting
     * does nothing.
     */
    public Registries inject(Activity target) {
        return this;
    }
}
