/*
 * Drives the style list, the home toolbar's settings item and the settings screen in Robolectric
 * against a local CartoonServer. Each test builds PrMainActivity and moves between destinations
 * through the nav controller of its host fragment. Loads finish only after the calls that start
 * them, so checks go through waitFor, which pumps the main looper until a condition holds.
 */
package com.valtelin.client.cartoon.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtelin.client.cartoon.profile.p3d.R;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.CartoonServer;

/** The style list: the server's styles with their thumbnails; choosing one goes home. */
@RunWith(RobolectricTestRunner.class)
public class StyleListTest {
    private PrMainActivity activity;
    private NavController nav;

    @Before
    public void setUp() throws Exception {
        CartoonServer.startForApp();
        PrMainActivity.startCountHandled = true;
        activity = Robolectric.buildActivity(PrMainActivity.class).setup().get();
        nav = Navigation.findNavController(activity, R.id.nav_host_fragment_content_pr_home);
    }

    @After
    public void tearDown() throws Exception {
        // Restarts the server even when a test failed while it was stopped, so later tests find it
        // running.
        CartoonServer.startForApp();
    }

    /**
     * Polls up to 600 times, 20 ms apart, which is about 12 seconds of sleep. After the loop,
     * whether it ended early or timed out, one more idle runs work still queued, and then done
     * gets a final check.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            // Runs the tasks queued on the main looper, so results posted there land before done
            // is checked again.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Nothing in the app leads here; the test opens the destination itself. */
    private PrThemeListFragment openList() {
        nav.navigate(R.id.ThemeListFragment);
        shadowOf(Looper.getMainLooper()).idle();
        // The nav host's primary navigation fragment is the current destination, which here is the
        // style list.
        return (PrThemeListFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_pr_home)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static String title(RecyclerView list, int position) {
        // Throws NullPointerException if that row has no view holder yet, so call it only after
        // waitFor has seen the list filled.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_title)).getText().toString();
    }

    @Test
    public void showsTheServerStylesWithThumbnailsAndTappingOneChoosesItAndGoesHome() throws Exception {
        PrThemeListFragment list = openList();
        RecyclerView recycler = list.binding.recyclerView;
        // Waits until the adapter holds four styles, row 1 is bound and row 1's image is a bitmap
        // wider than 200 pixels, which means its thumbnail has finished loading.
        waitFor(() -> recycler.getAdapter().getItemCount() == 4 && recycler.findViewHolderForAdapterPosition(1) != null
                && ((android.widget.ImageView) recycler.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_img))
                        .getDrawable() instanceof BitmapDrawable d && d.getBitmap().getWidth() > 200);
        assertEquals("Cartoon", title(recycler, 0));
        assertEquals("Sketch", title(recycler, 1));
        assertTrue(!list.binding.swipeRefreshView.isRefreshing());

        recycler.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_card).performClick();
        // Idles so that whatever the click posted has run before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing stores the style's id ("sketch", not the title "Sketch") in default shared
        // preferences.
        assertEquals("sketch", PreferenceManager.getDefaultSharedPreferences(activity).getString(activity.getString(R.string.key_style_id), null));
        assertEquals(R.id.FirstFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void serverDownShowsTheErrorWhoseRefreshLoadsTheListOnceItIsUp() throws Exception {
        // Stopped before the list opens, so its first load fails.
        CartoonServer.stop();
        PrThemeListFragment list = openList();
        waitFor(() -> list.snackbar != null && list.snackbar.isShown());
        assertTrue(!list.binding.swipeRefreshView.isRefreshing());
        assertEquals(0, list.binding.recyclerView.getAdapter().getItemCount());

        // Restarted before the snackbar action is clicked, so the retry that the action starts can
        // succeed.
        CartoonServer.startForApp();
        list.snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        waitFor(() -> list.binding.recyclerView.getAdapter().getItemCount() == 4);
        assertTrue(!list.binding.swipeRefreshView.isRefreshing());
    }

    @Test
    public void settingsMenuOpensThePreferenceScreen() throws Exception {
        FirstFragment home = (FirstFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_pr_home).getChildFragmentManager().getPrimaryNavigationFragment();
        // Runs the toolbar's settings action as if the menu item had been chosen.
        home.binding.toolbar.getMenu().performIdentifierAction(R.id.menu_settings, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.PrPreferenceFragment, nav.getCurrentDestination().getId());
        // The settings destination holds the PreferenceFragmentCompat as a child fragment tagged
        // preference_content, so it is found one level further down.
        PreferenceFragmentCompat settings = (PreferenceFragmentCompat) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_pr_home).getChildFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().findFragmentByTag("preference_content");
        // Waits until the preferences have been added to the screen.
        waitFor(() -> settings.findPreference(activity.getString(R.string.key_version)) != null);
        assertEquals("1.4.00 (100400)-7aee10f", settings.findPreference(activity.getString(R.string.key_version)).getSummary());
        assertTrue(settings.findPreference(activity.getString(R.string.key_rateus)).isVisible());
        Preference feedback = settings.findPreference(activity.getString(R.string.key_feedback_1));
        assertTrue(feedback.isVisible());
        assertEquals(activity.getString(R.string.title_feedback_telegram), feedback.getTitle());
    }
}
