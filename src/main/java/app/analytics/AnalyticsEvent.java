/*
 * Adds no behaviour: the constructor only forwards name and params, so put, setCount and send work
 * as in the parent.
 */
package app.analytics;

import android.os.Bundle;

/**
 * The same event as analytics.AnalyticsEvent, under the name some callers import. The events
 * handed out by ComponentManager are of this class, so both casts hold.
 */
public class AnalyticsEvent extends analytics.AnalyticsEvent {
    public AnalyticsEvent(String name, Bundle params) {
        super(name, params);
    }
}
