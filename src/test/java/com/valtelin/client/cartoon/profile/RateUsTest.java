/*
 * Checks what a start does with the stored start count. Each start adds one; a stored 1 gives no
 * dialog, while 2 and 5 show the rate-us dialog. Rating opens a market link for this package.
 * Rating and the negative button both set the never-show flag, and a later start obeys it.
 */
package com.valtelin.client.cartoon.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The rate-us dialog of a later start. */
@RunWith(RobolectricTestRunner.class)
public class RateUsTest {
    /**
     * Key of the start count in the default shared preferences.
     */
    private static final String START_COUNT = "PrPreferenceModel.KEY_APP_START_COUNT";
    private Context context;
    private SharedPreferences preferences;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        PrMainActivity.startCountHandled = false;
        // A store activity that answers ACTION_VIEW intents with the market scheme is registered,
        // so the rate button's intent resolves to an activity.
        ComponentName store = new ComponentName("com.android.vending", "Store");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(store);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(store, filter);
    }

    private PrMainActivity start(int storedStarts) {
        // commit writes synchronously, so the count is stored before the activity is built and
        // reads it.
        preferences.edit().putInt(START_COUNT, storedStarts).commit();
        PrMainActivity activity = Robolectric.buildActivity(PrMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private boolean neverShowAgain() {
        // The never-show flag lives in its own preferences file, not in the default one.
        return context.getSharedPreferences("PREFERENCE_NAME_COMMON", 0)
                .getBoolean("PREFERENCE_KEY_NEVER_SHOW_RATEUS", false);
    }

    @Test
    public void laterStartAsksForRatingAndRateOpensTheStorePage() {
        PrMainActivity activity = start(2);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The start raised the stored 2 to 3.
        assertEquals(3, preferences.getInt(START_COUNT, 0));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market", store.getData().getScheme());
        // The store link carries this app's package as its id parameter.
        assertEquals(activity.getPackageName(), store.getData().getQueryParameter("id"));
        assertTrue(neverShowAgain());
    }

    @Test
    public void firstStartsOnlyCountUp() {
        start(1);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(2, preferences.getInt(START_COUNT, 0));
    }

    @Test
    public void laterAndNeverKeepTheDialogAway() {
        start(5);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The negative button also sets the never-show flag.
        assertTrue(neverShowAgain());
        // The first start's dialog is forgotten and the flag is cleared again, so the second
        // start, with a count of 6, is judged on its own and shows nothing.
        ShadowDialog.reset();
        PrMainActivity.startCountHandled = false;
        start(6);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
