/*
 * Starts a video recording with audio to an .mp4 in the fragment's camera cache directory, using
 * the output of the fragment's current video capture use case. It does so only when RECORD_AUDIO
 * is granted. The animator is started first and, through RecordEndListener, closes the recording
 * when it ends, so the animator's run sets how long the recording lasts.
 */
package app.camera.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.camera.video.FileOutputOptions;
import androidx.camera.video.PendingRecording;
import androidx.camera.video.Recorder;
import androidx.camera.video.Recording;
import androidx.core.content.ContextCompat;

import com.valtelin.client.component.fragment.CFCameraFragment;
import com.valtelin.client.component.fragment.RecordEventListener;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.Executor;

public final class VideoRecordRunnable implements Runnable {
    public final CFCameraFragment fragment;
    public final Context context;
    public final ObjectAnimator animator;

    public VideoRecordRunnable(CFCameraFragment fragment, Context context, ObjectAnimator animator) {
        this.fragment = fragment;
        this.context = context;
        this.animator = animator;
    }


    @Override
    public final void run() {
        CFCameraFragment fragment = this.fragment;
        Context context = this.context;
        ObjectAnimator animator = this.animator;

        File folder = fragment.getCameraCacheDir(context);
        // Only a File path is built here; the recorder creates the file once recording starts.
        File save = new File(folder, fragment.generateFileName() + ".mp4");
        FileOutputOptions outputOptions = new FileOutputOptions.Builder(save).build();
        Log.d("CFCameraFragment", "check premission");
        // Without the permission the method returns before the animator starts, so nothing is
        // shown and nothing is written.
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {

            return;
        } else {
            Log.d("CFCameraFragment", "permission ok");

        }
        animator.start();
        Recorder recorder;

        // videoCapture is the use case built by CameraLensObserver; its output must be non-null
        // or requireNonNull throws here.
        recorder = fragment.videoCapture.getOutput();
        Objects.requireNonNull(recorder);

        PendingRecording pendingRecording = recorder.prepareRecording(context, outputOptions);
        // Enabling audio needs the RECORD_AUDIO permission, which was checked above.
        pendingRecording.withAudioEnabled();

        RecordEventListener recordListener = new RecordEventListener(fragment);

        Executor mainExecutor = ContextCompat.getMainExecutor(context);
        // Recording events reach RecordEventListener on the main thread.
        Recording rec = pendingRecording.start(mainExecutor, recordListener);

        // The listener is attached after start, so when the animator ends, on its own or through
        // end() on touch up, this recording is closed.
        animator.addListener(new RecordEndListener(fragment, rec));
    }
}
