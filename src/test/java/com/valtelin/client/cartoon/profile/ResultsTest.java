/*
 * Seeds the shared RequestingModel with a yellow photo, face landmarks and three solid-colour 600
 * x 800 results, opens the results list and waits for its tiles to load. The tests then drive the
 * list, a single result, export and share, the rating asked on back, and the sister-apps sheet.
 * Most checks read pixels: the centre or (100, 100) colour tells which picture is shown, and
 * corner alpha tells a round cut from a square one. A fixed screen size keeps all four tiles laid
 * out as children of the grid.
 */
package com.valtelin.client.cartoon.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtelin.cartoonface.wire.StyleImage;
import com.valtelin.client.cartoon.profile.p3d.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.callbacks.RequestingModel;
import app.camera.ui.SaveMediaSheet;
import app.cartoon.glide.FaceInput;
import okio.ByteString;
import start.MediaStoreProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The results list, one result, export and share, the sister apps. The shared model is seeded as
 * RequestingFragment leaves it on success, then the results list it goes on to is opened.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ResultsTest {
    /**
     * Result index 0 is red, 1 green and 2 blue, in both list and pager order.
     */
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE};
    private PrMainActivity activity;
    private NavController nav;
    private RequestingModel model;

    /**
     * A solid PNG, so any pixel of a result or of its cut shows the colour.
     */
    private static byte[] png(int color) {
        Bitmap bitmap = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds of 20 ms, about six seconds: each round advances the main looper's
        // clock and also sleeps for real, so both posted UI work and background threads get to
        // run.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // A last idle and assert make a timeout fail as an assertion instead of letting the test
        // run on.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    @Before
    public void openResults() throws Exception {
        activity = Robolectric.buildActivity(PrMainActivity.class).setup().get();
        nav = Navigation.findNavController(activity, R.id.nav_host_fragment_content_pr_home);
        model = activity.requestingModel;
        File photo = File.createTempFile("face", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(png(Color.YELLOW));
        }
        // Nineteen landmark values, all zero but the four set below.
        double[] face = new double[19];
        face[15] = face[16] = 0.25;
        face[17] = face[18] = 0.75;
        // Both the saved state and faceInput are set, so the list screen finds the same photo
        // whichever of them it reads.
        model.savedState.set("RequestingModel.KEY_PHOTO_URI", Uri.fromFile(photo));
        model.savedState.set("RequestingModel.KEY_FACE", face);
        model.faceInput.setValue(new FaceInput(Uri.fromFile(photo), face, 0));
        List<StyleImage> images = new ArrayList<>();
        // Each result is named "style" plus its colour int; Color.RED, 0xFFFF0000, gives
        // "style-65536", the name the export sheet is checked against.
        for (int color : COLORS) images.add(new StyleImage("style" + color, ByteString.of(png(color))));
        model.styleImages.setValue(images);
        model.setPickedIndex(0);
        Bundle args = new Bundle();
        // The argument names the activity as the view-model store owner, matching where the model
        // above was seeded.
        args.putString("KEY_VIEW_MODEL_STORE_OWNER", "ACTIVITY");
        nav.navigate(R.id.PrListPreviewFragment, args);
        // Child 3, the "more" tile, is the last of the four; once its image has loaded the grid is
        // treated as ready.
        waitFor(() -> screen() instanceof PrListPreviewFragment && loaded(list().binding.recyclerView.getChildAt(3), R.id.item_img));
    }

    private Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_pr_home)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private PrListPreviewFragment list() {
        return (PrListPreviewFragment) screen();
    }

    /**
     * Returns null when the parent, the view or a bitmap drawable is missing, so the checks below
     * can be polled before anything is bound.
     */
    private static Bitmap bitmap(View parent, int id) {
        ImageView view = parent == null ? null : parent.findViewById(id);
        return view != null && view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    private static boolean loaded(View parent, int id) {
        return bitmap(parent, id) != null;
    }

    private static boolean shows(View parent, int id, int color) {
        Bitmap b = bitmap(parent, id);
        return b != null && b.getPixel(b.getWidth() / 2, b.getHeight() / 2) == color;
    }

    /** True when the picture is cut to a circle: its corner is transparent, its centre not. */
    private static boolean round(Bitmap b) {
        // Unlike square, this expects a non-null bitmap.
        return Color.alpha(b.getPixel(0, 0)) == 0 && Color.alpha(b.getPixel(b.getWidth() / 2, b.getHeight() / 2)) == 255;
    }

    private static boolean square(Bitmap b) {
        // Null-safe, so it can be polled while a reload is still pending.
        return b != null && Color.alpha(b.getPixel(0, 0)) == 255;
    }

    private static View navIcon(View toolbar) {
        // The toolbar's navigation button is its first ImageButton child; returns null if there is
        // none.
        ViewGroup group = (ViewGroup) toolbar;
        for (int i = 0; i < group.getChildCount(); i++) if (group.getChildAt(i) instanceof ImageButton) return group.getChildAt(i);
        return null;
    }

    @Test
    public void listShowsResultsOverTheOriginalAndTheShapeToggleRedrawsThem() throws Exception {
        RecyclerView grid = list().binding.recyclerView;
        assertEquals(4, grid.getAdapter().getItemCount()); // three results and the "more" tile
        View first = grid.getChildAt(0);
        assertEquals(Color.RED, bitmap(first, R.id.item_img).getPixel(100, 100));
        assertTrue(round(bitmap(first, R.id.item_img)));
        // The original under a result stays hidden until compare is switched on.
        assertEquals(View.INVISIBLE, first.findViewById(R.id.item_origin_img).getVisibility());
        list().binding.fabCompare.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, first.findViewById(R.id.item_origin_img).getVisibility());
        // The view turns visible at once; its picture is awaited before its colour is read.
        waitFor(() -> loaded(grid.getChildAt(0), R.id.item_origin_img));
        assertEquals(Color.YELLOW, bitmap(grid.getChildAt(0), R.id.item_origin_img).getPixel(100, 100));
        assertTrue(round(bitmap(grid.getChildAt(0), R.id.item_origin_img)));

        list().binding.btnShapeSquare.performClick();
        // The square button sets the model's shape to 2.
        assertEquals(2, (int) model.getShape().getValue());
        // the results and the originals under them are cut again, square
        waitFor(() -> square(bitmap(grid.getChildAt(0), R.id.item_img)) && square(bitmap(grid.getChildAt(0), R.id.item_origin_img)));
    }

    @Test
    public void oneResultKeepsPagerAndStripInStepComparesAndOpensExportAndEditor() throws Exception {
        // Tapping the second tile opens that result, so the pager starts at index 1.
        list().binding.recyclerView.getChildAt(1).findViewById(R.id.item_img).performClick();
        waitFor(() -> screen() instanceof PrItemPreviewFragment);
        PrItemPreviewFragment item = (PrItemPreviewFragment) screen();
        assertEquals(1, item.binding.viewpager.getCurrentItem());
        item.binding.viewpager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Paging writes the picked index back to the shared model, and the strip below selects the
        // same position.
        assertEquals(2, (int) model.getPickedIndex().getValue());
        waitFor(() -> item.binding.recyclerView.findViewHolderForAdapterPosition(2) != null
                && item.binding.recyclerView.findViewHolderForAdapterPosition(2).itemView.isSelected());
        // Tapping strip item 0 moves both the pager and the picked index back to 0, the red
        // result.
        item.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, item.binding.viewpager.getCurrentItem());
        assertEquals(0, (int) model.getPickedIndex().getValue());
        // compare shows the original face on the page, a second tap the result again
        waitFor(() -> item.getCurrentHolder() != null && loaded(item.getCurrentHolder().itemView, R.id.item_img));
        item.binding.fabCompare.performClick();
        // shows reads the centre pixel: yellow is the original photo, red the result again.
        waitFor(() -> shows(item.getCurrentHolder().itemView, R.id.item_img, Color.YELLOW));
        item.binding.fabCompare.performClick();
        waitFor(() -> shows(item.getCurrentHolder().itemView, R.id.item_img, Color.RED));

        item.binding.fabSave.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ExportSheetFragment export = (ExportSheetFragment) item.getChildFragmentManager().findFragmentByTag("export");
        // The export sheet works on the picked result, red at index 0.
        assertEquals("style" + Color.RED, export.dataViewModel.getImage().getValue().name);
        export.dismiss();
        item.binding.fabEdit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.PrEditorFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void backFromOneResultReturnsToTheList() throws Exception {
        list().binding.recyclerView.getChildAt(0).findViewById(R.id.item_img).performClick();
        waitFor(() -> screen() instanceof PrItemPreviewFragment);
        activity.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> screen() instanceof PrListPreviewFragment && list().binding != null);
        // Back from one result asks nothing, unlike back on the list.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Opens result 0, taps save, picks a shape on the export sheet and exports. Returns the first
     * dialog shown after the sheet, the saving dialog, once its loading group is no longer
     * visible, whether the export succeeded or failed.
     */
    private Dialog export(int shapeIcon) throws Exception {
        list().binding.recyclerView.getChildAt(0).findViewById(R.id.item_img).performClick();
        waitFor(() -> screen() instanceof PrItemPreviewFragment);
        ((PrItemPreviewFragment) screen()).binding.fabSave.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(shapeIcon).performClick();
        sheet.findViewById(R.id.btn_export).performClick();
        // Comparing against the sheet detects the new dialog without knowing its type.
        waitFor(() -> ShadowDialog.getLatestDialog() != sheet);
        Dialog saving = ShadowDialog.getLatestDialog();
        waitFor(() -> saving.findViewById(R.id.loading_group).getVisibility() != View.VISIBLE);
        return saving;
    }

    @Test
    public void exportWritesTheShapedPngAndShareOffersIt() throws Exception {
        File media = Files.createTempDirectory("media").toFile();
        // Registered so the test can list what the export wrote; exactly one file is expected.
        MediaStoreProvider.register(media);
        Dialog saving = export(R.id.img_square);
        assertEquals(View.VISIBLE, saving.findViewById(R.id.success_group).getVisibility());
        File[] files = media.listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".png"));
        Bitmap png = BitmapFactory.decodeFile(files[0].getPath());
        assertEquals(600, png.getWidth()); // the 600 x 800 result cut square
        assertEquals(600, png.getHeight());
        assertEquals(Color.RED, png.getPixel(100, 100));

        saving.findViewById(R.id.btn_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Share starts a chooser wrapping an ACTION_SEND of the PNG; the stream URI opens through
        // the content resolver and decodes to the exported width.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = activity.getContentResolver().openInputStream(shared)) {
            assertEquals(png.getWidth(), BitmapFactory.decodeStream(in).getWidth());
        }
    }

    @Test
    public void failedExportShowsTheErrorAndRefusedPermissionTheGrantGroup() throws Exception {
        File notAFolder = File.createTempFile("media", ".txt");
        MediaStoreProvider.register(new File(notAFolder, "pictures")); // nothing can be written there
        Dialog saving = export(R.id.img_round);
        // The error group replaces the success group, and the title shows the export-error string.
        assertEquals(View.VISIBLE, saving.findViewById(R.id.error_group).getVisibility());
        assertEquals(View.INVISIBLE, saving.findViewById(R.id.success_group).getVisibility());
        assertEquals(activity.getString(R.string.title_export_error), ((TextView) saving.findViewById(R.id.title)).getText().toString());

        // This screen's export sheet is found under the tag "list_export"; its permission result
        // is fed in directly, with request code 100 and a refusal.
        SaveMediaSheet sheet = (SaveMediaSheet) ((PrItemPreviewFragment) screen()).getChildFragmentManager().findFragmentByTag("list_export");
        String[] storage = {"android.permission.WRITE_EXTERNAL_STORAGE"};
        sheet.onRequestPermissionsResult(100, storage, new int[] {PackageManager.PERMISSION_DENIED});
        // A refusal swaps the error group for the grant group, and the grant button then asks for
        // the same storage permission again.
        assertEquals(View.VISIBLE, saving.findViewById(R.id.grant_group).getVisibility());
        assertEquals(View.INVISIBLE, saving.findViewById(R.id.error_group).getVisibility());
        saving.findViewById(R.id.btn_grant).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(storage[0], shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void backAsksForARatingAndNeverGoesBackWithoutAsking() throws Exception {
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog rating = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        // The rating dialog is a list of four choices.
        assertEquals(4, rating.getListView().getAdapter().getCount());
        rating.getListView().performItemClick(null, 3, 3); // never
        shadowOf(Looper.getMainLooper()).idle();
        // The never choice is stored in the default preferences, and back still completes to the
        // home screen.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("PrPreferenceModel.KEY_NEVER_RATE_GENERATED", false));
        assertEquals(R.id.FirstFragment, nav.getCurrentDestination().getId());

        ShadowDialog.reset();
        Bundle args = new Bundle();
        args.putString("KEY_VIEW_MODEL_STORE_OWNER", "ACTIVITY");
        // With the flag stored, back from a reopened list goes home with no dialog.
        nav.navigate(R.id.PrListPreviewFragment, args);
        shadowOf(Looper.getMainLooper()).idle();
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(R.id.FirstFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void moreTileListsTheOtherSisterAppsAndGetOpensTheStorePage() throws Exception {
        // Child 3 is the "more" tile.
        list().binding.recyclerView.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView apps = sheet.findViewById(R.id.recycler_view);
        // the config lists eight apps; this app itself is left out
        assertEquals(7, apps.getAdapter().getItemCount());
        assertEquals("Toon Superhero", ((TextView) apps.getChildAt(0).findViewById(R.id.app_name)).getText().toString());
        // Tapping an entry opens its detail page inside the same sheet, where the subtitle is
        // shown.
        apps.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Turn yourself a Superhero", ((TextView) sheet.findViewById(R.id.app_sub_title)).getText().toString());
        sheet.findViewById(R.id.btn_get).performClick();
        // The store intent is checked on the application, the context the get button started it
        // from.
        Intent store = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("com.valtelin.client.cartoon.profile.superhero", store.getData().getQueryParameter("id"));

        navIcon(sheet.findViewById(R.id.toolbar)).performClick(); // back to the list
        shadowOf(Looper.getMainLooper()).idle();
        // The first tap of the navigation icon went back from the detail page to the list and left
        // the sheet open; the second tap closes it.
        assertNotNull(sheet.findViewById(R.id.recycler_view));
        assertTrue(sheet.isShowing());
        navIcon(sheet.findViewById(R.id.toolbar)).performClick(); // close
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isShowing());
    }
}
