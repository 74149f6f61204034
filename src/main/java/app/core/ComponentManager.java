/*
 * A single analytics object: initialize merges extras into the default parameters, and create and
 * its aliases build events that start from a copy of those parameters.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;

import analytics.AnalyticsEvent;

/**
 * Analytics hub returned by UiUtils.getComponentManager(). Callers reach it under several field
 * and method names; all of them lead here.
 */
public final class ComponentManager {
    /**
     * Each alias field points back at this same object.
     */
    public final ComponentManager componentHolder = this;
    public final ComponentManager eventFactory = this;
    public final ComponentManager analytics = this;
    public final ComponentManager tracker = this;
    public final ComponentManager events = this;
    /** Parameters every event starts with; initialize adds the application's extras. */
    public final Bundle defaultParams = new Bundle();

    public void initialize(Context context, Bundle extras) {
        // Keys that are already present are overwritten; calling initialize again adds more keys
        // rather than resetting.
        defaultParams.putAll(extras);
    }

    public AnalyticsEvent create(Context context, String name) {
        // Copies the defaults, so parameters added to one event stay out of defaultParams and out
        // of other events; context is not read.
        return new app.analytics.AnalyticsEvent(name, new Bundle(defaultParams));
    }

    public AnalyticsEvent createEvent(Context context, String name) {
        return create(context, name);
    }

    public AnalyticsEvent newEvent(Context context, String name) {
        return create(context, name);
    }
}
