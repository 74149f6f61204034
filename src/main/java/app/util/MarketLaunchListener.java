/*
 * Dialog button handler for the rate prompt: dismisses the dialog, opens the app's store page
 * either in the market app or on the web, whichever resolves first in the configured order, then
 * records that the prompt must not be shown again.
 */
package app.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import common.MarketLinks;

public final class MarketLaunchListener implements DialogInterface.OnClickListener {
    public final RateUsConfig config;

    public MarketLaunchListener(RateUsConfig configuration) {
        config = configuration;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        Context context = config.activity;
        boolean openMarketFirst = config.marketFirst;
        String packageName = context.getPackageName();
        // Reading the field initialises MarketLinks before it is used below
        int mode = MarketLinks.MODE;

        try {
            Uri playStoreUri = Uri.parse(
                "market://details?id=" + packageName + "&referrer=utm_source%3Dprism%26utm_campaign%3Dproduct");
            Intent playStoreIntent = new Intent(Intent.ACTION_VIEW, playStoreUri);

            Uri webUri = Uri.parse(MarketLinks.playStoreWebUrl(packageName));
            Intent webIntent = new Intent(Intent.ACTION_VIEW, webUri);

            // config.marketFirst picks which intent is tried first; RateUsConfig's only
            // constructor sets it to true, so the market intent leads unless the field is set
            // another way.
            final Intent[] intentsToTry;
            if (openMarketFirst) {
                intentsToTry = new Intent[] {playStoreIntent, webIntent};
            } else {
                intentsToTry = new Intent[] {webIntent, playStoreIntent};
            }

            // resolveActivity returns null when no installed app handles the intent; the first
            // intent that resolves is started and the rest are skipped, and if none resolves
            // nothing opens.
            for (Intent intent : intentsToTry) {
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                    break;
                }
            }
        } catch (Exception e) {
        }

        RateUsPrefs.markRateUsDismissed(context);
    }
}
