/*
 * Click handler that opens the store web page for url with a fixed referrer appended, then logs an
 * analytics event carrying url.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.analytics.AnalyticsEvent;
import app.core.UiUtils;
import common.MarketLinks;

import com.valtelin.client.cartoon.profile.PrThemeAppDetailFragment;

public final class MoreStyleClickListener implements View.OnClickListener {
    public final PrThemeAppDetailFragment fragment;

    public final String url;

    public MoreStyleClickListener(final PrThemeAppDetailFragment fragment, final String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        Context context = fragment.getContext();
        // If getContext returns null, the click neither opens the store page nor logs the event.
        if (context != null) {
            // The referrer is joined with '&', so it expects playStoreWebUrl to return a URL that
            // already has a query string.
            Uri uri = Uri.parse(MarketLinks.playStoreWebUrl(url) + "&referrer=utm_source%3Dcs%26utm_medium%3Dcom.valtelin.client.cartoon.profile.p3d");
            context.startActivity(new Intent("android.intent.action.VIEW", uri));
            // The event is built only after startActivity returns; if no activity handles the
            // intent, startActivity throws ActivityNotFoundException and no event is sent.
            AnalyticsEvent event = (AnalyticsEvent) UiUtils.getComponentManager().analytics.newEvent(context, "EVENT_MORE_STYLE_DOWNLOAD_CLICK");
            event.setMessage(url);
            event.send();
        }
    }
}
