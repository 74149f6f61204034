package app.rate;

import app.core.UiUtils;

import android.content.Context;

import app.analytics.AnalyticsEvent;

public final class RateEventReporter {
    public static void reportRateGenerated(Context context, String message) {
        // Sends one EVENT_RATE_GENERATED analytics event with the given message as its only value.
        AnalyticsEvent analyticsEvent = (AnalyticsEvent) UiUtils.getComponentManager().eventFactory.create(context, "EVENT_RATE_GENERATED");
        analyticsEvent.setMessage(message);
        analyticsEvent.send();
    }
}
