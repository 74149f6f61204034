/*
 * Drives generation end to end against a local CartoonServer. A face picture is drawn and saved,
 * then handed with fixed landmarks to the pick model. The test follows the navigation graph from
 * the generating screen to the results list. setUp starts the server and builds the activity,
 * tests that need a failing or silent server stop it themselves, and tearDown starts it again. The
 * last two tests drive the progress animation and the fetch callbacks directly, without the
 * screens.
 */
package com.valtelin.client.cartoon.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.lifecycle.ViewModelProvider;

import com.valtelin.cartoonface.wire.StyleImage;
import com.valtelin.client.cartoon.animation.SmoothProgress;
import com.valtelin.client.cartoon.profile.p3d.R;

import app.async.Callback;
import app.callbacks.PrPreferenceModel;
import app.callbacks.StyleTransformCallback;
import app.cartoon.glide.FaceInput;
import app.cartoon.glide.ToonNetCallback;
import app.cartoon.glide.ToonNetFetcher;
import app.cartoon.glide.ToonNetModel;
import app.miledor.api.MileDorApiBuilder;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.valtelin.cartoonface.wire.ImgServerResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import retrofit2.Response;
import server.CartoonServer;

/** Generating: a picked face is styled by the server, one request per sub-style, and the results list opens. */
@RunWith(RobolectricTestRunner.class)
public class GenerateTest {
    private PrMainActivity activity;
    private NavController nav;

    @Before
    public void setUp() throws Exception {
        CartoonServer.startForApp();
        // Set before the activity is built so the start sees it; the home and rate-us tests clear
        // it instead when they want a start to be counted.
        PrMainActivity.startCountHandled = true;
        activity = Robolectric.buildActivity(PrMainActivity.class).setup().get();
        nav = Navigation.findNavController(activity, R.id.nav_host_fragment_content_pr_home);
    }

    @After
    public void tearDown() throws Exception {
        // Runs after every test, including those that stopped the server, so the next test again
        // begins with a running server.
        CartoonServer.startForApp();
    }

    /** The face in the picture: eyes, nose, mouth corners, then the face box (fractions), as the detector gives them. */
    static final double[] FACE = {0, 0, 0, 0, 0, 0.425, 0.4, 0.575, 0.4, 0.5, 0.48, 0.44, 0.57, 0.56, 0.57, 0.3, 0.22, 0.7, 0.66, 400, 500};

    /** A drawn face saved as a picture. */
    static Uri picture(PrMainActivity activity) throws Exception {
        // A 400 x 500 picture: a blue background, a skin-coloured oval, two dark circles and a
        // dark bar inside it. The landmarks come from FACE, which pickFace hands over separately.
        Bitmap photo = Bitmap.createBitmap(400, 500, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.rgb(120, 170, 220));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(225, 170, 135));
        canvas.drawOval(120, 110, 280, 330, paint);
        paint.setColor(Color.rgb(40, 30, 20));
        canvas.drawCircle(170, 200, 12, paint);
        canvas.drawCircle(230, 200, 12, paint);
        canvas.drawRect(170, 280, 230, 290, paint);
        // The file name is fixed in the cache directory, so each call overwrites the previous
        // picture.
        File file = new File(activity.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** The face picked, handed to the pick model as the face pickers do. */
    static void pickFace(PrMainActivity activity) throws Exception {
        // galleryEnabled is set last, after the URI and the landmarks are in place; callers expect
        // the generating screen to be showing once this method returns.
        activity.pickPhotoModel.setImageUri(picture(activity));
        activity.pickPhotoModel.savedState.set("PickPhotoModel.KEY_FACE", FACE);
        activity.pickPhotoModel.galleryEnabled.setValue(true);
        // Idling the main looper runs the work these updates posted, so navigation has happened
        // when the caller checks the destination.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The primary navigation fragment of the nav host's child manager is the current destination's
     * fragment; the cast holds only while the generating screen is showing.
     */
    private RequestingFragment requesting() {
        return (RequestingFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_pr_home)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void pickedFaceIsStyledByTheServerAndTheResultsListOpens() throws Exception {
        pickFace(activity);
        // SecondFragment, the generating screen, is reached at once; the results list follows only
        // after the server has answered.
        assertEquals(R.id.SecondFragment, nav.getCurrentDestination().getId());
        StyleListTest.waitFor(() -> nav.getCurrentDestination().getId() == R.id.PrListPreviewFragment);
        List<StyleImage> results = activity.requestingModel.styleImages.getValue();
        // Two results come back, and the first decodes to a picture wider than 100 pixels, so real
        // image bytes reached the model.
        assertEquals(2, results.size());
        Bitmap styled = android.graphics.BitmapFactory.decodeByteArray(results.get(0).image.toByteArray(), 0, results.get(0).image.size());
        assertTrue(styled.getWidth() > 100);
    }

    @Test
    public void serverDownShowsTheErrorAndRetrySucceedsOnceItIsUp() throws Exception {
        CartoonServer.stop();
        pickFace(activity);
        RequestingFragment fragment = requesting();
        StyleListTest.waitFor(() -> fragment.binding.errorGroup.getVisibility() == View.VISIBLE);
        // The error text must include the loopback address the request went to.
        assertTrue(fragment.binding.requestingText.getText().toString().contains("127.0.0.1"));

        CartoonServer.startForApp();
        // The error group is hidden as soon as retry is clicked, before the new request is
        // answered; only then does the list open with both results.
        fragment.binding.btnRetry.performClick();
        assertEquals(View.INVISIBLE, fragment.binding.errorGroup.getVisibility());
        StyleListTest.waitFor(() -> nav.getCurrentDestination().getId() == R.id.PrListPreviewFragment);
        assertEquals(2, activity.requestingModel.styleImages.getValue().size());
    }

    @Test
    public void backWhileGeneratingAsksWhetherToWait() throws Exception {
        // Stopping the server first frees its port for the silent socket bound below.
        CartoonServer.stop();
        // A server that takes the requests and never answers keeps the generation running.
        try (ServerSocket silent = new ServerSocket(URI.create(System.getProperty(CartoonServer.URL_PROPERTY)).getPort(),
                50, InetAddress.getLoopbackAddress())) {
            // Connections wait in the socket's backlog and nothing answers them, so generation
            // keeps running inside the try block; closing the socket at its end frees the port for
            // tearDown.
            pickFace(activity);
            activity.getOnBackPressedDispatcher().onBackPressed();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // The positive button keeps waiting, so the generating screen stays.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(R.id.SecondFragment, nav.getCurrentDestination().getId());

            // Back a second time, answered with the negative button, gives up and returns to the
            // home screen.
            activity.getOnBackPressedDispatcher().onBackPressed();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(R.id.FirstFragment, nav.getCurrentDestination().getId());
        }
    }

    @Test
    public void aChosenStyleTheServerNoLongerOffersShowsTheError() throws Exception {
        // The stored style id is one the server does not know, so the request fails and the
        // server's message is shown unchanged.
        new ViewModelProvider(activity).get(PrPreferenceModel.class).setPreference(activity.getString(R.string.key_style_id), "retired");
        pickFace(activity);
        RequestingFragment fragment = requesting();
        StyleListTest.waitFor(() -> fragment.binding.errorGroup.getVisibility() == View.VISIBLE);
        assertEquals("no theme found with id retired", fragment.binding.requestingText.getText().toString());
        // After a failure back leaves at once.
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.FirstFragment, nav.getCurrentDestination().getId());
    }

    /** The generating progress eases up toward its cap as time passes, instead of stalling at its base. */
    @Test
    public void progressClimbsTowardItsCapAsTimePasses() throws Exception {
        SmoothProgress progress = new SmoothProgress();
        progress.setProgressState(0, 1f);
        // An observer added to an already resumed activity receives the missed lifecycle events at
        // once; after that the test only waits for the value to pass 0.1.
        activity.getLifecycle().addObserver(progress);
        StyleListTest.waitFor(() -> progress.progressData.getValue() > 0.1f);
    }

    @Test
    public void genAnswersWithoutAStyledPictureFailTheStyle() throws Exception {
        // A sub-style the server does not know: rlt_code 404, and ToonNetCallback fails the load.
        Throwable[] failed = new Throwable[1];
        // The model pairs the saved picture and FACE with the sub-style "retired"; the fetcher
        // sends to the default base URL.
        ToonNetFetcher fetcher = new ToonNetFetcher(activity, new ToonNetModel(new FaceInput(picture(activity), FACE, 0), "retired"),
                MileDorApiBuilder.defaultBaseUrl);
        // failed is a one-element array because the anonymous callback can capture only
        // effectively final locals; the waitFor below polls it.
        fetcher.loadData(Priority.NORMAL, new DataFetcher.DataCallback<ByteBuffer>() {
            @Override
            public void onDataReady(ByteBuffer data) {
            }

            @Override
            public void onLoadFailed(Exception e) {
                failed[0] = e;
            }
        });
        StyleListTest.waitFor(() -> failed[0] != null);
        // The failure message carries the rlt_code the server answered with.
        assertEquals("code 404", failed[0].getMessage());

        // rlt_code 200 with no pictures: handed on, and the style's target reports it as an error.
        Object[] error = new Object[1];
        // Only the style id and the Callback take part here; the Callback receives the error as
        // its result.
        StyleTransformCallback target = new StyleTransformCallback(null, null, "c3d_toon", new Callback<Object>(activity) {
            @Override
            public void onResult(Object value) {
                error[0] = value;
            }
        }, null);
        // onResponse is called directly with a null call and a built success response, so no
        // network is involved; onDataReady passes the data on to the style's target.
        new ToonNetCallback(fetcher, new DataFetcher.DataCallback<ByteBuffer>() {
            @Override
            public void onDataReady(ByteBuffer data) {
                target.onResourceReady(data, null);
            }

            @Override
            public void onLoadFailed(Exception e) {
            }
        }).onResponse(null, Response.success(new ImgServerResponse(200, 1, "ok", List.of(), 0, "", "")));
        // The target reports the empty answer as a Throwable whose message names the sub-style.
        assertEquals("response with empty list styleId:c3d_toon", ((Throwable) error[0]).getMessage());
    }
}
