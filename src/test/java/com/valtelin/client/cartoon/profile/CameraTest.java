/*
 * Drives the camera screen end to end under Robolectric. Each test starts the app, grants the
 * gallery, taps the first grid cell and lands on the camera, which at once asks for camera and
 * audio. The media store is registered over a temporary folder, so a saved shot can be found there
 * as a file. The system property camera.image points at a drawn picture with one face and is
 * cleared after each test.
 */
package com.valtelin.client.cartoon.profile;

import static com.valtelin.client.cartoon.profile.GalleryTest.answer;
import static com.valtelin.client.cartoon.profile.GalleryTest.home;
import static com.valtelin.client.cartoon.profile.GalleryTest.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.valtelin.client.cartoon.profile.p3d.R;
import com.valtelin.client.component.fragment.CFCameraFragment2;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.CartoonServer;
import start.MediaStoreProvider;

/**
 * The gallery's camera cell opens the camera, which asks for its permissions, shows the preview, flips
 * between the lenses, and saves a shot into the app's album; the shot's face goes on to the requesting screen.
 * The camera is the stand-in, which sees the picture named by the system property camera.image.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    PrMainActivity activity;
    CFCameraFragment2 camera;

    @Before
    public void openCamera() throws Exception {
        MediaStoreProvider.register(folder.getRoot());
        CartoonServer.startForApp();
        // The picture is made in a fresh subfolder, with one face centred at x = 240 and dated
        // now.
        System.setProperty("camera.image", GalleryTest.picture(folder.newFolder(), "seen.jpg", 0, 240).getPath());
        // The flag is static, so without this it would carry over from an earlier test in the same
        // JVM.
        PrMainActivity.startCountHandled = false;
        activity = GalleryTest.start();
        // The gallery must have its permission before its grid, and so the camera cell, can
        // appear.
        answer(activity, true); // the gallery's
        GalleryTest.tap(GalleryTest.grid(activity).recyclerView, 0); // the camera cell
        until(() -> home(activity).navController.getCurrentDestination().getId() == R.id.CameraFragment);
        // After the navigation, the nested pick graph's current screen is the camera.
        camera = (CFCameraFragment2) GalleryTest.picker(activity);
        assertArrayEquals(new String[] {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @After
    public void noCamera() {
        System.clearProperty("camera.image");
    }

    @Test
    public void theShotIsSavedInTheAppsAlbumAndItsFaceGoesToTheRequestingScreen() throws Exception {
        // Answers the camera's own request; granting both permissions hides the permission panel.
        answer(activity, true);
        assertEquals(View.GONE, camera.binding.permissionView.getVisibility());
        // Waits until the shutter is wired and the preview has drawn a frame, so the flips and the
        // shot below act on a running camera.
        until(() -> camera.binding.shutterButton.hasOnClickListeners() && camera.binding.previewView.getBitmap() != null);
        int facing = camera.cameraFacing.getValue(); // the front lens, for a portrait
        camera.binding.flipButton.performClick();
        // The facing value toggles between two values: from 0, one flip gives 1 and a second flip
        // gives 0 again.
        assertEquals(1 - facing, (int) camera.cameraFacing.getValue());
        camera.binding.flipButton.performClick();
        assertEquals(facing, (int) camera.cameraFacing.getValue());
        assertNull(ShadowToast.getLatestToast()); // each lens was bound

        camera.binding.shutterButton.performClick();
        until(() -> GalleryTest.main(activity).getCurrentDestination().getId() == R.id.SecondFragment);
        // The requesting model keeps the picked shot's uri in its saved state under this key.
        Uri uri = (Uri) activity.requestingModel.savedState.get("RequestingModel.KEY_PHOTO_URI");
        // The file behind that uri must sit in a folder named after the app, directly under the
        // registered root.
        assertEquals(new File(folder.getRoot(), activity.getString(R.string.app_name)), GalleryTest.file(activity, uri).getParentFile());
    }

    @Test
    public void aShotThatEndsAfterTheCameraIsLeftIsOnlySaved() throws Exception {
        answer(activity, true);
        until(() -> camera.binding.shutterButton.hasOnClickListeners() && camera.binding.previewView.getBitmap() != null);
        camera.binding.shutterButton.performClick();
        // Leaves for the settings straight after the shutter, before the shot has finished.
        GalleryTest.main(activity).navigate(R.id.action_goto_preferences); // the settings, the camera kept behind
        File album = new File(folder.getRoot(), activity.getString(R.string.app_name));
        // Waits until the camera's view is gone (binding null) and exactly one file is in the
        // album.
        until(() -> camera.binding == null && album.list() != null && album.list().length == 1);
        // One more second of main-looper time gives any late navigation from the shot a chance to
        // run; the assertion below proves none did.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(R.id.PrPreferenceFragment, GalleryTest.main(activity).getCurrentDestination().getId());
    }

    @Test
    public void refusedPermissionsShowThePanelWhoseButtonAsksAgainAndTheGalleryButtonLeaves() throws Exception {
        answer(activity, false);
        assertEquals(View.VISIBLE, camera.binding.permissionView.getVisibility());
        // A refusal also shows a toast that points to the app settings.
        assertEquals(activity.getString(R.string.cf_goto_appsetting), ShadowToast.getTextOfLatestToast());
        // The panel's button asks again, and the next answer grants the request.
        camera.binding.actionButton.performClick();
        answer(activity, true);
        assertEquals(View.GONE, camera.binding.permissionView.getVisibility());
        until(() -> camera.binding.backButton.hasOnClickListeners());
        camera.binding.backButton.performClick();
        // The back button returns the home to the gallery's pick screen.
        until(() -> home(activity).navController.getCurrentDestination().getId() == R.id.PickMediaFragment);
    }
}
