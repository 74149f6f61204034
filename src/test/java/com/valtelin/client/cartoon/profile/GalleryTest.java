/*
 * Tests the home gallery under Robolectric over a temporary folder of drawn JPEGs registered as
 * the media store. A test starts the activity, answers the permission request, and waits with
 * until() for background face detection. It then taps grid cells and checks where navigation
 * lands: the requesting screen, the face chooser or a snackbar. The static helpers also drive the
 * camera test, which reuses this launch and wait logic.
 */
package com.valtelin.client.cartoon.profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.photopick.SelectAlbumSheet;
import app.retina.LandmarkDetector;
import app.util.BitmapUtil;

import com.valtelin.client.cartoon.profile.p3d.R;
import com.valtelin.client.component.fragment.FaceCursor;
import com.valtelin.client.component.fragment.MediaPickFragment;
import com.valtelin.client.component.fragment.PickFaceFragment2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import server.CartoonServer;
import start.MediaStoreProvider;

/**
 * The home gallery shows the media store's pictures with faces, filters them by album, and a tapped
 * picture goes through face detection to the requesting screen (one face), the face chooser (several) or the
 * no-face snackbar. The media store is the stand-in over a temporary folder of drawn pictures.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * A fresh folder for each test, so each test gets its own media store.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Grid positions: the camera cell, the four demo pictures, then the media rows. */
    private static final int FIRST_ROW = 5;

    @Before
    public void mediaStore() throws Exception {
        // landscape.jpg has no face and is 30 minutes old; it is detected and counted in its
        // albums but never listed in the grid.
        picture(folder.getRoot(), "landscape.jpg", 30);
        picture(folder.getRoot(), "one.jpg", 20, 240);
        // The two-face picture is the newest, so together with one.jpg (20 minutes old) the order
        // is two.jpg, one.jpg.
        picture(folder.getRoot(), "friends/two.jpg", 10, 130, 350);
        MediaStoreProvider.register(folder.getRoot());
        CartoonServer.startForApp(); // the requesting screen that a picked face opens asks this machine
        PrMainActivity.startCountHandled = false;
    }

    /** A 480x360 picture in root with a drawn face centred at each x, dated minutesAgo. */
    static File picture(File root, String path, int minutesAgo, int... faces) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(480, 360, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(170, 200, 230));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (int x : faces) {
            paint.setColor(Color.rgb(224, 172, 140));
            // Each face is a 140x182 skin oval from y = 90 to 272 around x, with eyes 18 to 38
            // pixels either side at y 153 to 168 and a mouth at y 221 to 235; for x = 240 the oval
            // covers 170 to 310.
            canvas.drawOval(new RectF(x - 70, 90, x + 70, 272), paint);
            paint.setColor(Color.rgb(40, 30, 30));
            canvas.drawOval(new RectF(x - 38, 153, x - 18, 168), paint);
            canvas.drawOval(new RectF(x + 18, 153, x + 38, 168), paint);
            paint.setColor(Color.rgb(150, 40, 50));
            canvas.drawOval(new RectF(x - 21, 221, x + 21, 235), paint);
        }
        File file = new File(root, path);
        // Creates subfolders such as friends, which makes the picture its own album.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // The long factor avoids int overflow; 10 minutes moves the date back 600000 ms, and the
        // order tests rely on these dates.
        file.setLastModified(System.currentTimeMillis() - minutesAgo * 60_000L);
        return file;
    }

    static PrMainActivity start() {
        // setup() takes the activity through create, start and resume; the idle then runs what
        // that posted, including the first permission request.
        PrMainActivity activity = Robolectric.buildActivity(PrMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The system's answer to the app's last permission request, delivered as the platform does. */
    static void answer(Activity activity, boolean grant) {
        // Answers the request made last, whichever screen made it.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (grant) {
            // Granting in the shadow application makes later permission checks pass too, not just
            // this callback.
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        }
        // One result per requested name, either all granted or all denied.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // The intent carries the extras a permission result uses, so the activity's registered
        // launcher decodes it like a real answer.
        Intent data = new Intent("android.content.pm.action.REQUEST_PERMISSIONS")
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode,
                Activity.RESULT_OK, data);
        // Runs the callbacks the answer triggers before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper and the background threads (face detection, Glide) run until done holds. */
    static void until(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms real sleep and 20 ms of looper time, about 5 s and 10 s at
        // the longest; the final assertTrue turns a timeout into a test failure.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    static FirstFragment home(PrMainActivity activity) {
        // Casts the main nav host's current screen, so this throws ClassCastException when the
        // home is not shown.
        return (FirstFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_pr_home)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The screen the home's nested pick graph shows. */
    static Fragment picker(PrMainActivity activity) {
        // The home holds a second nav host in fragment_container, whose current screen is the
        // gallery, the face chooser or the camera.
        return home(activity).getChildFragmentManager().findFragmentById(R.id.fragment_container)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The gallery's grid page, null while it is not (yet) there. */
    static MediaPickFragment grid(PrMainActivity activity) {
        List<Fragment> pages = picker(activity).getChildFragmentManager().getFragments();
        // The grid is the first child page of the picker screen.
        return pages.isEmpty() ? null : (MediaPickFragment) pages.get(0);
    }

    /** The gallery after the permission, once every picture of the media store went through detection. */
    private MediaPickFragment detected(PrMainActivity activity, int pictures) throws InterruptedException {
        answer(activity, true);
        MediaPickFragment grid = grid(activity);
        // Detection is done once the face cursor has requested the last position: for 3 pictures,
        // position 2.
        until(() -> grid.faceCursor != null && grid.faceCursor.lastRequestPosition == pictures - 1);
        return grid;
    }

    /** The picture file of each media row the grid shows. */
    private static List<String> shown(MediaPickFragment grid) {
        Cursor rows = ((MediaPickFragment.MediaAdapter) grid.recyclerView.getAdapter()).cursor;
        List<String> names = new ArrayList<>();
        // moveToPosition returns false past the last row, which ends the loop.
        for (int i = 0; rows.moveToPosition(i); i++) {
            // The _data column holds the file path; only the file name is kept.
            names.add(new File(rows.getString(rows.getColumnIndex("_data"))).getName());
        }
        return names;
    }

    static void tap(RecyclerView list, int position) throws InterruptedException {
        // A holder exists only once its position is laid out, so the tap waits for it.
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static File file(Activity activity, Uri uri) {
        try (Cursor c = activity.getContentResolver().query(uri, new String[] {"_data"}, null, null, null)) {
            // Expects the uri to have a row; its _data path gives the file behind a content uri.
            c.moveToFirst();
            return new File(c.getString(0));
        }
    }

    static NavController main(PrMainActivity activity) {
        return Navigation.findNavController(activity, R.id.nav_host_fragment_content_pr_home);
    }

    @Test
    public void galleryAsksForThePermissionThenShowsPicturesWithFacesNewestFirst() throws Exception {
        PrMainActivity activity = start();
        assertArrayEquals(new String[] {Manifest.permission.READ_MEDIA_IMAGES},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // No adapter is set before the permission is answered.
        assertNull(grid(activity).recyclerView.getAdapter());
        MediaPickFragment grid = detected(activity, 3);
        // The landscape, having no face, is left out, and the newest picture comes first.
        assertEquals(List.of("two.jpg", "one.jpg"), shown(grid));
        // Five fixed cells plus the two pictures with faces make 7 items.
        assertEquals(FIRST_ROW + 2, grid.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void deniedPermissionShowsThePanelWhoseButtonAsksAgain() throws Exception {
        PrMainActivity activity = start();
        answer(activity, false);
        MediaPickFragment grid = grid(activity);
        assertEquals(View.VISIBLE, grid.binding.permissionLayout.getVisibility());
        // The grant button makes a new request, which detected() then grants.
        grid.binding.grantButton.performClick();
        MediaPickFragment again = detected(activity, 3);
        assertEquals(View.GONE, again.binding.permissionLayout.getVisibility());
        assertEquals(List.of("two.jpg", "one.jpg"), shown(again));
    }

    @Test
    public void picturesListedBeforeTheDetectorIsThereAreDetectedOnceItIs() throws Exception {
        PrMainActivity activity = start();
        LandmarkDetector detector = FaceCursor.detector;
        // With the static detector cleared, listing starts without it; it is put back 200 ms
        // later, and all three pictures are still detected.
        FaceCursor.detector = null;
        answer(activity, true);
        Thread.sleep(200);
        FaceCursor.detector = detector;
        MediaPickFragment grid = grid(activity);
        until(() -> grid.faceCursor.lastRequestPosition == 2);
        assertEquals(List.of("two.jpg", "one.jpg"), shown(grid));
    }

    @Test
    public void albumSheetListsAllThenTheAlbumsAndNarrowsTheGridToTheChosenOne() throws Exception {
        PrMainActivity activity = start();
        MediaPickFragment grid = detected(activity, 3);
        FirstFragment home = home(activity);
        home.binding.fabAlbum.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SelectAlbumSheet sheet = (SelectAlbumSheet) home.getChildFragmentManager().findFragmentByTag("ALBUM");
        RecyclerView albums = sheet.binding.recyclerView;
        // Waits for the third album row, so all three rows are laid out.
        until(() -> albums.findViewHolderForAdapterPosition(2) != null);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < albums.getAdapter().getItemCount(); i++) {
            titles.add(((SelectAlbumSheet.AlbumViewHolder) albums.findViewHolderForAdapterPosition(i)).binding.title.getText().toString());
        }
        // Album counts include the faceless landscape: 3 in all, 1 in friends and 2 in the root.
        assertEquals(List.of("All photos (3)", "friends (1)", folder.getRoot().getName() + " (2)"), titles);

        ((SelectAlbumSheet.AlbumViewHolder) albums.findViewHolderForAdapterPosition(1)).binding.image.performClick();
        // With one picture left in view, the last requested position is 0.
        until(() -> grid.faceCursor.lastRequestPosition == 0);
        assertTrue(sheet.isRemoving() || !sheet.isAdded());
        // The album button now shows the chosen album's name.
        assertEquals("friends", home.binding.fabAlbum.getText().toString());
        assertEquals(List.of("two.jpg"), shown(grid));
    }

    @Test
    public void aPictureWithOneFaceOpensTheRequestingScreenWithThatFace() throws Exception {
        PrMainActivity activity = start();
        MediaPickFragment grid = detected(activity, 3);
        // FIRST_ROW + 1 is the second media row, one.jpg.
        tap(grid.recyclerView, FIRST_ROW + 1);
        until(() -> main(activity).getCurrentDestination().getId() == R.id.SecondFragment);
        Uri uri = (Uri) activity.requestingModel.savedState.get("RequestingModel.KEY_PHOTO_URI");
        assertEquals("one.jpg", file(activity, uri).getName());
        assertEquals(21, ((double[]) activity.requestingModel.savedState.get("RequestingModel.KEY_FACE")).length);
    }

    @Test
    public void aPictureWithTwoFacesOpensTheChooserAndTheTappedFaceIsTaken() throws Exception {
        PrMainActivity activity = start();
        MediaPickFragment grid = detected(activity, 3);
        // FIRST_ROW is two.jpg, whose two faces open the chooser.
        tap(grid.recyclerView, FIRST_ROW);
        FirstFragment home = home(activity);
        until(() -> home.navController.getCurrentDestination().getId() == R.id.PickFaceFragment);
        assertEquals(activity.getString(R.string.title_pick_face), home.subtitleLiveData.getValue());
        PickFaceFragment2 chooser = (PickFaceFragment2) home.getChildFragmentManager()
                .findFragmentById(R.id.fragment_container).getChildFragmentManager().getPrimaryNavigationFragment();
        ViewGroup buttons = chooser.binding.buttonContainer;
        // There is one button per detected face; index 1 is the right-hand face.
        until(() -> buttons.getChildCount() == 2);
        View right = buttons.getChildAt(1);
        right.performClick();
        until(() -> main(activity).getCurrentDestination().getId() == R.id.SecondFragment);
        double[] face = (double[]) activity.requestingModel.savedState.get("RequestingModel.KEY_FACE");
        assertTrue("the right-hand face, centred at x=350", Math.abs(face[0] - 350) < 30);
        // The tapped button is recorded as the first selected view.
        assertSame(right, activity.pickPhotoModel.selectedViews.getValue().get(0).first);
    }

    @Test
    public void backFromTheChooserShowsTheGalleryWithItsPicturesAgain() throws Exception {
        PrMainActivity activity = start();
        tap(detected(activity, 3).recyclerView, FIRST_ROW);
        FirstFragment home = home(activity);
        until(() -> home.navController.getCurrentDestination().getId() == R.id.PickFaceFragment);
        activity.getOnBackPressedDispatcher().onBackPressed();
        // Waits both for the destination and for a grid page, which must be looked up anew.
        until(() -> home.navController.getCurrentDestination().getId() == R.id.PickMediaFragment && grid(activity) != null);
        MediaPickFragment again = grid(activity);
        until(() -> again.recyclerView.findViewHolderForAdapterPosition(FIRST_ROW + 1) != null); // on screen
        assertEquals(List.of("two.jpg", "one.jpg"), shown(again));
    }

    @Test
    public void aPictureWithoutFaceShowsTheSnackbarAndTheGalleryStaysForAnotherPick() throws Exception {
        PrMainActivity activity = start();
        MediaPickFragment grid = detected(activity, 3);
        tap(grid.recyclerView, 1); // the first demo picture, a plain placeholder without a face
        until(() -> snackbar(activity) != null);
        assertEquals(activity.getString(R.string.toast_no_face_found), snackbar(activity));
        assertEquals(R.id.PickMediaFragment, home(activity).navController.getCurrentDestination().getId());
        // Tapping one.jpg afterwards still reaches the requesting screen.
        tap(grid.recyclerView, FIRST_ROW + 1);
        until(() -> main(activity).getCurrentDestination().getId() == R.id.SecondFragment);
    }

    @Test
    public void anUndecodablePictureFailsItsDecodeWithAnIOException() throws Exception {
        File broken = new File(folder.getRoot(), "broken.jpg");
        // Three bytes that are not an image.
        Files.write(broken.toPath(), new byte[] {1, 2, 3});
        Uri uri = Uri.fromFile(broken);
        Context context = RuntimeEnvironment.getApplication();
        // Both decode paths throw IOException for this file, which callers such as the face
        // detection task pass on.
        assertThrows(IOException.class, () -> BitmapUtil.decodeSampled(context, uri, new Size(512, 512)));
        assertThrows(IOException.class, () -> BitmapUtil.decodeRotated(context, uri));
    }

    private static String snackbar(Activity activity) {
        // Looks up the snackbar's text view across the whole window; returns null when no snackbar
        // shows.
        TextView text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }
}
