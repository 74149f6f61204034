/*
 * On a shutter tap, plays the system camera click sound unless the notification volume is zero. It
 * then decides where the photo goes from the ARG_ENABLE_SAVE_MEDIASTORE saved-state value: a
 * MediaStore image entry, or a .jpg in the fragment's camera cache directory. Finally it starts
 * the capture, and the result reaches CameraFragmentCaptureCallback on the main thread.
 */
package app.camera.ui;

import android.content.ContentValues;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.camera.core.ImageCapture;
import androidx.core.content.ContextCompat;

import com.valtelin.client.component.fragment.CFCameraFragment;
import com.valtelin.client.component.fragment.CameraFragmentCaptureCallback;

import java.io.File;

public final class ShutterClickListener implements View.OnClickListener {
    public final Context context;
    public final CFCameraFragment fragment;
    public final ImageCapture imageCapture;

    public ShutterClickListener(CFCameraFragment fragment, Context context, ImageCapture imageCapture) {
        this.fragment = fragment;
        this.context = context;
        this.imageCapture = imageCapture;
    }


    @Override
    public final void onClick(View view) {
        CFCameraFragment fragment = this.fragment;
        Context context = this.context;
        ImageCapture imageCapture = this.imageCapture;

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The notification stream volume is the only check for whether the click sound plays.
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
        String message = "volumn:" + currentVolume;
        String TAG = "CFCameraFragment";
        Log.d(TAG, message);
        if (currentVolume != 0) {
            Uri parse = Uri.parse("file:///system/media/audio/ui/camera_click.ogg");

            // MediaPlayer.create returns null when the file cannot be opened, for example when the
            // device lacks it; then no sound plays and the capture still proceeds.
            MediaPlayer mp = MediaPlayer.create(context, parse);
            if (mp != null) {
                // Each tap's player releases itself once playback completes.
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
            }


        }

        final ImageCapture.OutputFileOptions req;
        // getLiveData with a default stores true when the key is absent, so the MediaStore branch
        // is the default.
        if (fragment.viewModel.savedStateHandle.getLiveData("ARG_ENABLE_SAVE_MEDIASTORE", true).getValue()) {
            ContentValues val = new ContentValues();
            val.put(MediaStore.MediaColumns.DISPLAY_NAME, fragment.generateFileName());
            val.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            // RELATIVE_PATH exists only from API 29 on. Example: a dirname of "Cam" gives
            // "Pictures/Cam", and the default "" gives "Pictures/". On older versions the image
            // goes to the default images location.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                val.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/" + fragment.viewModel.savedStateHandle.getLiveData("ARG_MEDIASTORE_DIRNAME", "").getValue());
            }
            req = new ImageCapture.OutputFileOptions.Builder(context.getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, val).build();
        } else {
            File folder = fragment.getCameraCacheDir(context);
            // The file branch appends .jpg itself; the MediaStore branch gives a display name
            // without an extension and sets the MIME type instead.
            File save = new File(folder, fragment.generateFileName() + ".jpg");
            req = new ImageCapture.OutputFileOptions.Builder(save).build();
        }

        // The callback runs on the main executor, so it may touch views directly.
        imageCapture.takePicture(req, ContextCompat.getMainExecutor(context), new CameraFragmentCaptureCallback(fragment));

    }
}
