/*
 * Handles a shutter tap and stays silent when the notification volume is zero. The output target
 * comes from the fragment's saved state: a MediaStore insert when that flag is on, otherwise a
 * .jpg in the fragment's camera cache directory. Both paths name the picture with
 * fragment.generateFileName, and the capture result goes to a callback built from the fragment.
 */
package app.camera.ui;

import android.content.ContentResolver;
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

import com.valtelin.client.component.fragment.CFCameraFragment2;

import java.io.File;

/**
 * Plays a click sound, builds a save request, then passes it to imageCapture.takePicture.
 */
public final class CameraShutterListener implements View.OnClickListener {

    public final CFCameraFragment2 fragment;

    public final Context context;

    public final ImageCapture imageCapture;

    @Override
    public final void onClick(View v) {

        AudioManager manager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        int volume = manager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
        Log.d("CFCameraFragment2", "volumn:" + volume);
        // A notification volume of 0 skips only the sound; the picture is still taken.
        if (volume != 0) {
            MediaPlayer mediaPlayer = MediaPlayer.create(context, Uri.parse("file:///system/media/audio/ui/camera_click.ogg"));
            // MediaPlayer.create returns null when the sound file cannot be opened, and the
            // capture goes ahead without a sound.
            if (mediaPlayer != null) {
                // Releasing on completion frees the player without this listener keeping a
                // reference to it.
                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                mediaPlayer.start();
            }
        }

        ImageCapture.OutputFileOptions request;
        // The default is TRUE, so MediaStore output is used unless the flag was saved as false.
        boolean enableMediaStore = fragment.viewModel.savedState.getLiveData("PickPhotoModel.ARG_PARAM_CAMERA_ENABLE_SAVE_MEDIASTORE", Boolean.TRUE).getValue();

        if (enableMediaStore) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fragment.generateFileName());
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            // RELATIVE_PATH exists only from API 29, the first level above P, so older versions
            // insert the image without a relative path.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                String dirName = fragment.viewModel.savedState.getLiveData("PickPhotoModel.ARG_PARAM_CAMERA_MEDIASTORE_DIRNAME","").getValue();
                StringBuilder sb = new StringBuilder();
                sb.append("Pictures/");
                // For example, a dirName of "MyApp" gives the relative path "Pictures/MyApp".
                sb.append(dirName);
                contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, sb.toString());
            }
            ContentResolver resolver = context.getContentResolver();
            request = new ImageCapture.OutputFileOptions.Builder(resolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues).build();
        } else {
            File dir = fragment.getCameraCacheDir(context);
            // The cache file gets a .jpg extension here, while the MediaStore path passes the bare
            // name and sets the MIME type instead.
            File file = new File(dir, fragment.generateFileName() + ".jpg");
            request = new ImageCapture.OutputFileOptions.Builder(file).build();
        }
        // Using the main executor makes the capture callback run on the main thread.
        imageCapture.takePicture(request, ContextCompat.getMainExecutor(context), new com.valtelin.client.component.fragment.CameraFragment2CaptureCallback(fragment));
    }
    public CameraShutterListener(final CFCameraFragment2 fragment, final Context context, final ImageCapture imageCapture) {
        this.fragment = fragment;
        this.context = context;
        this.imageCapture = imageCapture;
    }
}
