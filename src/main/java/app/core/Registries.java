package app.core;

import android.app.Activity;

public final class Registries {
    public static final Registries INSTANCE = new Registries();

    /**
     * Returns the injector for target. PrMainActivity has no injected members, so injecting
     * does nothing.
     */
    public Registries inject(Activity target) {
        return this;
    }
}
