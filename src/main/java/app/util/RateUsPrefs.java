/*
 * Persists that the rate prompt was dismissed by writing true under
 * PREFERENCE_KEY_NEVER_SHOW_RATEUS in the private PREFERENCE_NAME_COMMON preferences.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import common.RateUs;

import java.util.Objects;

public final class RateUsPrefs {

    public static void markRateUsDismissed(Context context) {
        // Throws NullPointerException before anything is written if RateUs.getInstance() returns
        // null.
        Objects.requireNonNull(RateUs.getInstance());
        SharedPreferences preferences = context
            .getSharedPreferences(
                "PREFERENCE_NAME_COMMON",
                Context.MODE_PRIVATE);

        // apply() updates the in-memory preferences at once and writes to disk asynchronously,
        // without reporting failure.
        preferences
            .edit()
            .putBoolean("PREFERENCE_KEY_NEVER_SHOW_RATEUS", true)
            .apply();
    }
}
