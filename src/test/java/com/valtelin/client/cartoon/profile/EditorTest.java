/*
 * Exercises the editor screen under Robolectric through its views. open() seeds the activity's
 * requesting model with a drawn photo, a red-disk style result and a face, then goes from the item
 * preview into the editor. Tests act through tabs, list taps, drags, clicks and the back dialog.
 * They read back the pipeline drawable's pixels, the state machine's state and the view models.
 * idle() must follow each action, because the graph runs on the editor's worker thread and its
 * results return through the main looper.
 */
package com.valtelin.client.cartoon.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.camera.ui.SaveMediaSheet;
import app.cartoon.glide.FaceInput;
import app.effect.ShapeEffect;
import app.measurement.MatrixUtils;
import app.selector.BottomSelectFragment;
import app.util.DrawableUtils;

import com.valtelin.cartoonface.wire.StyleImage;
import com.valtelin.client.cartoon.profile.p3d.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import models.BackgroundEffectModel;
import models.CropEffectModel;
import models.ShapeEffectModel;
import okio.ByteString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import start.MediaStoreProvider;

/** The editor opened on a picked result: background, crop and shape, colours, mask, save. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /**
     * The colour painted by the background item at position 3 of the first tab, compared exactly
     * with pixels.
     */
    static final int BLUE = 0xFF4A90D9;

    PrMainActivity activity;
    /**
     * Set by open(); idle() uses it to reach the editor's worker looper and skips that step while
     * it is null or detached.
     */
    PrEditorFragment editor;

    /** A portrait stand-in: a beige picture with a disk of the given colour in the middle. */
    static byte[] png(int w, int h, int color) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(230, 220, 200));
        Paint paint = new Paint();
        paint.setColor(color);
        // The disk's radius is a third of the smaller side: for 400x400 it is about 133 pixels
        // around (200, 200), so the centre shows the disk and a point 2% in from a corner shows
        // beige.
        canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 3f, paint);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG keeps the pixels exactly, which the exact colour assertions depend on.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Lets posted work, animations, Glide and the editor's worker thread run, then what they queued. */
    void idle(long ms) throws Exception {
        // Each round advances the main looper's clock by 50 ms and also sleeps 50 ms of real time,
        // so threads outside the looper can work; idle(1500) makes 30 rounds.
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // Up to three passes alternate between the worker and main loopers, because work drained
        // on one can queue more on the other; the loop stops once the editor is null or no longer
        // added.
        for (int i = 0; editor != null && editor.isAdded() && i < 3; i++) {
            shadowOf(editor.workerHandler.getLooper()).idle(); // waits on a slow machine too
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The editor on a square result, reached as the results screens leave the shared model. */
    PrEditorFragment open() throws Exception {
        // The flag is static and would otherwise carry over from an earlier test.
        PrMainActivity.startCountHandled = false;
        activity = Robolectric.buildActivity(PrMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The original photo has a blue disk, which is what holding the origin button shows.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(png(400, 400, Color.BLUE));
        }
        double[] face = new double[20];
        face[15] = 0.25; face[16] = 0.25; face[17] = 0.75; face[18] = 0.75;
        // The only style image has a red disk, so the editor's centre pixel reads red before any
        // edit.
        activity.requestingModel.styleImages.setValue(Collections.singletonList(
                new StyleImage("style", ByteString.of(png(256, 256, Color.RED)))));
        activity.requestingModel.setPickedIndex(0);
        activity.requestingModel.savedState.set(app.callbacks.RequestingModel.KEY_SHAPE, 2);
        activity.requestingModel.faceInput.setValue(new FaceInput(Uri.fromFile(photo), face, 0));
        activity.requestingModel.cropConfig.setValue(CropEffectModel.DEFAULT_CROP_CONFIG);
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment_content_pr_home);
        Bundle args = new Bundle();
        // The value ACTIVITY ties the preview to the activity's view model store, which holds the
        // model filled in above.
        args.putString("KEY_VIEW_MODEL_STORE_OWNER", "ACTIVITY");
        nav.navigate(R.id.PrItemPreviewFragment, args);
        // Gives the preview time to load the result before its edit button is tapped.
        idle(1500);
        ((PrItemPreviewFragment) shownScreen()).binding.fabEdit.performClick(); // edit
        idle(2500);
        // After the edit button, the nav host's current screen is the editor.
        editor = (PrEditorFragment) shownScreen();
        return editor;
    }

    androidx.fragment.app.Fragment shownScreen() {
        // The primary navigation fragment of the main nav host is the screen currently shown.
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_pr_home)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The pixel at (fx, fy), fractions of the drawable's size. */
    static int pixel(Drawable drawable, float fx, float fy) {
        Bitmap bitmap = DrawableUtils.drawableToBitmap(drawable);
        // Scaling by size minus one keeps fx = 1 on the last pixel: for a width of 400, fx 0.5
        // gives (int) 199.5 = 199 and fx 1 gives 399.
        return bitmap.getPixel((int) (fx * (bitmap.getWidth() - 1)), (int) (fy * (bitmap.getHeight() - 1)));
    }

    int shown(float fx, float fy) {
        // Reads the graph's output, which the photo view shows as the very same drawable.
        return pixel(editor.pipeline.getDrawable(), fx, fy);
    }

    void tab(int index) throws Exception {
        editor.binding.prTab.getTabAt(index).select();
        idle(500);
    }

    /** Taps the item at position of the page of tab index. */
    void tapItem(int index, int position) throws Exception {
        // The selector page for a tab is found by the tag "f" followed by the tab index.
        RecyclerView list = ((BottomSelectFragment) editor.getChildFragmentManager().findFragmentByTag("f" + index)).binding.feChoice;
        // Scrolling first lays the position out, because findViewHolderForAdapterPosition returns
        // null for a position that is not laid out.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(1500);
    }

    static void drag(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        // All events share the down time t. Ten moves walk linearly to the end point in 20 ms
        // steps, and the up comes at t + 600. For x0 = 100 and x1 = 220, the moves fall at 112,
        // 124, ... 220.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    void click(View view) throws Exception {
        view.performClick();
        idle(1000);
    }

    AlertDialog back() throws Exception {
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle(300);
        // The latest dialog may be an older one that is already closed, so only a showing
        // AlertDialog counts; null means back left without asking.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    static String title(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    void press(AlertDialog dialog, int which) throws Exception {
        dialog.getButton(which).performClick();
        idle(1000);
    }

    boolean inState(String name) {
        // States are matched by the name strings the editor's state machine uses.
        return editor.editStateMachine.isCurrentState(name);
    }

    @Test
    public void opensOnTheResultReplacesTheBackgroundAndSavesThePicture() throws Exception {
        open();
        assertTrue(inState("STATE_NORMAL"));
        // the photo view shows the graph's result, at its own matrix
        assertSame(editor.pipeline.getDrawable(), editor.binding.prPhotoView.getDrawable());
        // The photo view draws at its attacher's matrix, not at a separate image matrix.
        assertEquals(editor.binding.prPhotoView.getAttacher().getDrawMatrix(), editor.binding.prPhotoView.getImageMatrix());
        // The tabs are used by index below: 0 backgrounds, 1 shape and crop, 2 adjustment bars, 3
        // filters.
        assertEquals(4, editor.binding.prTab.getTabCount());
        assertEquals(activity.getString(R.string.tab_filter), editor.binding.prTab.getTabAt(3).getText().toString());
        int red = shown(0.5f, 0.5f);
        assertEquals(Color.RED, red);
        tab(1);
        assertEquals(View.VISIBLE, editor.binding.btnEditCrop.getVisibility());
        // On the shape tab the background button group is hidden.
        assertEquals(View.GONE, editor.binding.prBtnGroupBg.getVisibility());
        tab(0);
        tapItem(0, 3); // blue
        // A new background turns the corners blue while the red centre stays.
        assertEquals(BLUE, shown(0.02f, 0.02f));
        assertEquals(red, shown(0.5f, 0.5f));

        File pictures = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pictures");
        // Registering the media store over this folder makes the export land there as a PNG file.
        MediaStoreProvider.register(pictures);
        click(editor.binding.fabSave);
        idle(1500);
        SaveMediaSheet sheet = (SaveMediaSheet) editor.getChildFragmentManager().findFragmentByTag("save");
        assertEquals(activity.getString(R.string.title_export_success), sheet.binding.title.getText().toString());
        File[] saved = pictures.listFiles((dir, name) -> name.endsWith(".png"));
        assertEquals(1, saved.length);
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        // The saved file keeps the edit: pixel (2, 2) is the blue background and the centre is the
        // red result.
        assertEquals(BLUE, picture.getPixel(2, 2));
        assertEquals(red, picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));
    }

    @Test
    public void eraseStrokesUndoRedoResetAndOnlyConfirmKeepsThem() throws Exception {
        open();
        tapItem(0, 3);
        // The mask button enters mask editing on a result that has the blue background.
        click(editor.binding.btnEditBgMask);
        assertTrue(inState("STATE_EDIT_MASK"));
        editor.binding.prMaskControls.eraseModeGroup.check(R.id.toon_erase_bg);
        RectF shownRect = editor.binding.prPhotoView.getDisplayRect();
        // A 120-pixel horizontal stroke through the middle of the shown picture, in view
        // coordinates taken from the display rect.
        drag(editor.binding.prPhotoView, shownRect.centerX() - 60, shownRect.centerY(), shownRect.centerX() + 60, shownRect.centerY());
        idle(300);
        // Erasing the foreground along the stroke lets the blue background show at the centre.
        assertEquals(BLUE, shown(0.5f, 0.5f));
        click(editor.binding.prMaskControls.undoButton);
        assertEquals(Color.RED, shown(0.5f, 0.5f));
        assertTrue(editor.binding.prMaskControls.redoButton.isEnabled());
        click(editor.binding.prMaskControls.redoButton);
        assertEquals(BLUE, shown(0.5f, 0.5f));
        // Clear removes every stroke, which restores red and leaves nothing to undo.
        click(editor.binding.prMaskControls.clearButton);
        assertEquals(Color.RED, shown(0.5f, 0.5f));
        assertFalse(editor.binding.prMaskControls.undoButton.isEnabled());
        // a restoring stroke brings the picture back over the new background
        editor.binding.prMaskControls.eraseModeGroup.check(R.id.toon_erase_fg);
        // Before the restoring stroke, the top edge shows the new blue background.
        assertEquals(BLUE, shown(0.5f, 0.01f));
        drag(editor.binding.prPhotoView, shownRect.centerX() - 60, shownRect.top + 4, shownRect.centerX() + 60, shownRect.top + 4);
        // The stroke near the top brings back the picture's own beige there.
        assertEquals(Color.rgb(230, 220, 200), shown(0.5f, 0.01f));

        // leaving through the dialog's neutral button drops the strokes
        AlertDialog dialog = back();
        assertEquals(activity.getString(R.string.ct_dialog_title_leave_mask), title(dialog));
        press(dialog, DialogInterface.BUTTON_NEUTRAL);
        assertTrue(inState("STATE_NORMAL"));
        assertEquals(Color.RED, shown(0.5f, 0.5f));
        assertTrue(editor.maskViewModel.masterStrokes.isEmpty());

        // confirm keeps them
        click(editor.binding.btnEditBgMask);
        editor.binding.prMaskControls.eraseModeGroup.check(R.id.toon_erase_bg);
        // A fresh stroke, confirmed this time with the apply button, stays as the only master
        // stroke.
        drag(editor.binding.prPhotoView, shownRect.centerX() - 60, shownRect.centerY(), shownRect.centerX() + 60, shownRect.centerY());
        click(editor.binding.fabApply);
        assertTrue(inState("STATE_NORMAL"));
        assertEquals(1, editor.maskViewModel.masterStrokes.size());
        assertEquals(BLUE, shown(0.5f, 0.5f));
    }

    @Test
    public void shapeAndCropRotateResetApplyAndTheCropLeaveDialog() throws Exception {
        // a shape chosen while the picture is not in yet gives no picture instead of failing
        assertNull(new ShapeEffect("shape", new ShapeEffectModel(RuntimeEnvironment.getApplication(), new SavedStateHandle())).createDrawable());
        open();
        tab(1);
        // the shape choice changes the outline
        assertEquals(255, Color.alpha(shown(0.02f, 0.02f)));
        tapItem(1, 1); // round
        assertEquals(0, Color.alpha(shown(0.02f, 0.02f)));
        assertEquals(Color.RED, shown(0.5f, 0.5f));

        click(editor.binding.btnEditCrop);
        assertTrue(inState("STATE_EDIT_CROP"));
        // A copy, so later changes to the attacher's matrix cannot alter the reference.
        Matrix start = new Matrix(editor.binding.prCropControlsCanvas.cropImage.getAttacher().getDrawMatrix());
        editor.binding.prCropControls.seekBar.setProgress(30f);
        // Setting the bar to 30 turns the draw matrix by 30 degrees, within half a degree.
        assertEquals(30f, MatrixUtils.getRotation(editor.binding.prCropControlsCanvas.cropImage.getAttacher().getDrawMatrix()), 0.5f);
        click(editor.binding.prCropControls.resetButton);
        // Reset restores the matrix exactly and brings the bar back to 0.
        assertEquals(start, editor.binding.prCropControlsCanvas.cropImage.getAttacher().getDrawMatrix());
        assertEquals(0f, editor.binding.prCropControls.seekBar.getProgressFloat(), 0.5f);

        // a smaller crop box is fitted back to the frame with the picture zoomed in; apply keeps it
        RectF box = new RectF(editor.binding.prCropControlsCanvas.cropMask.getRect());
        // Dragging the box's top-left corner to its centre halves both sides of the box.
        drag(editor.binding.prCropControlsCanvas.cropMask, box.left + 2, box.top + 2, box.left + box.width() / 2, box.top + box.height() / 2);
        idle(1000);
        click(editor.binding.fabApply);
        assertTrue(inState("STATE_NORMAL"));
        float[] cropped = editor.cropViewModel.getValues().getValue();
        // The first stored crop value must exceed 1.5; on failure the message prints all the
        // values.
        assertTrue(Arrays.toString(cropped), cropped[0] > 1.5f);

        // the leave dialog's neutral button drops a rotation, its positive button applies it
        click(editor.binding.btnEditCrop);
        editor.binding.prCropControls.seekBar.setProgress(30f);
        AlertDialog dialog = back();
        assertEquals(activity.getString(R.string.ct_dialog_title_leave_crop), title(dialog));
        press(dialog, DialogInterface.BUTTON_NEUTRAL);
        assertTrue(inState("STATE_NORMAL"));
        // The neutral button leaves the stored values equal to the ones applied before.
        assertTrue(Arrays.equals(cropped, editor.cropViewModel.getValues().getValue()));
        click(editor.binding.btnEditCrop);
        editor.binding.prCropControls.seekBar.setProgress(30f);
        // The positive button applies the 30-degree turn, so the second stored value moves away
        // from 0 by more than 0.1.
        press(back(), DialogInterface.BUTTON_POSITIVE);
        float[] rotated = editor.cropViewModel.getValues().getValue();
        assertNotEquals(0f, rotated[1], 0.1f);

    }

    @Test
    public void placingAPickedBackgroundIsKeptOnlyWhenApplied() throws Exception {
        open();
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A wide green 600x300 picture, returned as the system picker's result.
            out.write(png(600, 300, Color.GREEN));
        }
        tapItem(0, 5); // gallery
        // The tap launched a GET_CONTENT request, whose result is then delivered with the file's
        // uri.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        shadowOf(activity).receiveResult(request, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        idle(1500);
        // The placing button appears once a picked picture is the background.
        assertEquals(View.VISIBLE, editor.binding.btnBgLayout.getVisibility());

        click(editor.binding.btnBgLayout);
        assertTrue(inState("STATE_EDIT_BG"));
        // Drags the picture from (360, 500) to (300, 400), which is left and up.
        drag(editor.binding.prBgControlsCanvas.resultView, 360, 500, 300, 400);
        AlertDialog dialog = back();
        assertEquals(activity.getString(R.string.ct_dialog_title_leave_background), title(dialog));
        press(dialog, DialogInterface.BUTTON_NEUTRAL);
        assertTrue(inState("STATE_NORMAL"));
        // Leaving through the neutral button keeps the default relative rectangle.
        assertEquals(BackgroundEffectModel.DEFAULT_RELATIVE_RECT, editor.bgViewModel.state.get("BackgroundEffectModel.KEY_RELATIVE_RECT"));

        click(editor.binding.btnBgLayout);
        drag(editor.binding.prBgControlsCanvas.resultView, 360, 500, 300, 400);
        click(editor.binding.fabApply);
        idle(1000);
        assertTrue(inState("STATE_NORMAL"));
        RectF placed = editor.bgViewModel.state.get("BackgroundEffectModel.KEY_RELATIVE_RECT");
        // The kept rectangle has moved left past -0.05; the top bound only rules out a large move
        // downwards.
        assertTrue(String.valueOf(placed), placed.left < -0.05f && placed.top < BackgroundEffectModel.DEFAULT_RELATIVE_RECT.top + 0.3f);

        // with a colour chosen, placing goes straight back and stores nothing
        tapItem(0, 3);
        // Both the modification time and the rectangle object itself are kept, to prove the button
        // stored nothing.
        long edited = editor.bgViewModel.modified.lastModified;
        RectF kept = editor.bgViewModel.state.get("BackgroundEffectModel.KEY_RELATIVE_RECT");
        click(editor.binding.btnBgLayout);
        assertTrue(inState("STATE_NORMAL"));
        assertEquals(edited, editor.bgViewModel.modified.lastModified);
        assertSame(kept, editor.bgViewModel.state.get("BackgroundEffectModel.KEY_RELATIVE_RECT"));
    }

    @Test
    public void barsAndFiltersChangeThePictureTheLabelResetsAndHoldingShowsTheOriginal() throws Exception {
        open();
        int before = shown(0.02f, 0.02f);
        tab(2);
        // Raising brightness to 60 must raise the blue channel of the beige corner.
        editor.binding.prBtnGroupAdjust.seekBar1.setProgress(60f);
        idle(1500);
        int brighter = shown(0.02f, 0.02f);
        assertTrue(Color.blue(brighter) > Color.blue(before));
        // The label's reset sets brightness back to 0 and restores the first pixel.
        editor.binding.prBtnGroupAdjust.resetView1.performClick();
        idle(1500);
        assertEquals(0f, editor.colorViewModel.getParamValue("BRIGHTNESS").getValue(), 0f);
        assertEquals(before, shown(0.02f, 0.02f));
        tab(3);
        tapItem(3, 11); // black cat: grey
        int filtered = shown(0.5f, 0.5f);
        // Grey shows as equal red and green, within 2.
        assertEquals(Color.red(filtered), Color.green(filtered), 2);

        long t = SystemClock.uptimeMillis();
        // The picture changes only while the button is held down; the up event brings the filtered
        // result back.
        editor.binding.fabOrigin.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(Color.BLUE, shown(0.5f, 0.5f)); // the photo the result was made from
        editor.binding.fabOrigin.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(filtered, shown(0.5f, 0.5f));
    }

    @Test
    public void backLeavesAtOnceUnlessAnEditIsNewerThanTheLastExport() throws Exception {
        open();
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment_content_pr_home);
        // The worker thread is taken before leaving, because the next open() replaces editor.
        Thread worker = editor.workerHandler.getLooper().getThread();
        // With no edit, back leaves without a dialog, so back() returns null.
        assertEquals(null, back());
        assertNotEquals(R.id.PrEditorFragment, nav.getCurrentDestination().getId());
        // Waits up to 5 seconds for the thread to end.
        worker.join(5000);
        assertFalse(worker.isAlive()); // leaving ends the editor's worker thread

        open();
        nav = Navigation.findNavController(activity, R.id.nav_host_fragment_content_pr_home);
        // Picking the background at position 2 is an edit, so back now asks first.
        tapItem(0, 2);
        AlertDialog dialog = back();
        assertEquals(activity.getString(R.string.ct_dialog_title_discard_editor), title(dialog));
        press(dialog, DialogInterface.BUTTON_POSITIVE); // export
        SaveMediaSheet sheet = (SaveMediaSheet) editor.getChildFragmentManager().findFragmentByTag("save");
        assertEquals(activity.getString(R.string.title_export_success), sheet.binding.title.getText().toString());
        sheet.dismiss();
        tapItem(0, 3); // an edit after the export asks again
        dialog = back();
        // While the dialog shows, the editor is still the destination.
        assertEquals(R.id.PrEditorFragment, nav.getCurrentDestination().getId());
        press(dialog, DialogInterface.BUTTON_NEGATIVE); // discard
        assertNotEquals(R.id.PrEditorFragment, nav.getCurrentDestination().getId());
    }
}
