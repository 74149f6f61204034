package app.rate;

import app.core.UiUtils;

import android.content.Context;

import app.analytics.AnalyticsEvent;

public final class RateEventReporter {
    public static void reportRateGenerated(Context context, String str) {
        // Sends one EVENT_RATE_GENERATED analytics event with the given string as its only value.
        AnalyticsEvent analyticsEvent = (AnalyticsEvent) UiUtils.getComponentManager().eventFactory.create(context, "EVENT_RATE_GENERATED");
        analyticsEvent.setMessage(str);
        analyticsEvent.send();
    }
}
