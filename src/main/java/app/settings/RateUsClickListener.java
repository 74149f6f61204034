/*
 * Handles a click on the settings preference. It builds a view intent for the app's store web page
 * from the running package name and starts it only when some activity resolves it.
 */
package app.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.preference.Preference;

import com.valtelin.client.cartoon.profile.PrPreferenceFragment;

import common.MarketLinks;

/**
 * Opens this app's store page from the settings screen, when some activity can show it.
 */
public final class RateUsClickListener implements Preference.OnPreferenceClickListener {
    public final PrPreferenceFragment.SettingsFragment fragment;

    public RateUsClickListener(PrPreferenceFragment.SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Context context = fragment.requireContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MarketLinks.playStoreWebUrl(context.getPackageName())));
        // Without a resolving activity, startActivity would throw ActivityNotFoundException, so in
        // that case the click does nothing.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
        // Returns true in both cases, so the click counts as handled even when nothing opened.
        return true;
    }
}
