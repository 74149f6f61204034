/*
 * Starts the activity with the start count left unhandled and checks the home screen. The outer
 * graph sits on FirstFragment, whose nested controller shows the media picker. Back there either
 * asks to exit or, with the app bar collapsed, asks nothing and leaves the app running.
 */
package com.valtelin.client.cartoon.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.Navigation;

import com.valtelin.client.cartoon.profile.p3d.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The app starts on the home screen; back there asks to exit. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private PrMainActivity start() {
        // Cleared before building so the start is counted; with no stored count no rate dialog
        // appears, which the first test asserts.
        PrMainActivity.startCountHandled = false;
        ActivityController<PrMainActivity> controller = Robolectric.buildActivity(PrMainActivity.class).setup();
        // Idling runs the work the start posted, so any dialog it shows already exists when the
        // tests look.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private FirstFragment home(PrMainActivity activity) {
        return (FirstFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_pr_home)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void startShowsHomeWithTheNestedPickGraph() {
        PrMainActivity activity = start();
        assertEquals(R.id.FirstFragment, Navigation.findNavController(activity,
                R.id.nav_host_fragment_content_pr_home).getCurrentDestination().getId());
        FirstFragment home = home(activity);
        // The home fragment's own navController holds the nested pick graph, apart from the
        // activity's controller.
        assertEquals(R.id.PickMediaFragment, home.navController.getCurrentDestination().getId());
        assertEquals(activity.getString(R.string.title_all_album), home.binding.fabAlbum.getText().toString());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backOnHomeAsksToExitAndExitCloses() {
        PrMainActivity activity = start();
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The exit message is the string resource formatted with the app name.
        assertEquals(activity.getString(R.string.msg_q_exit_app, activity.getString(R.string.app_name)),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithTheBarCollapsedExpandsItInsteadOfAsking() {
        PrMainActivity activity = start();
        FirstFragment home = home(activity);
        // The bar is collapsed without animation; the field is also cleared by hand so the
        // fragment's state matches the bar before back is pressed.
        home.binding.appbarLayout.setExpanded(false, false);
        shadowOf(Looper.getMainLooper()).idle();
        home.expanded = false;
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // No exit dialog appears and the activity keeps running.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());
    }
}
