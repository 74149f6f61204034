package app.camera.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.valtelin.client.component.fragment.CFCameraFragment;
import com.valtelin.client.component.fragment.RecordEventListener;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.Executor;

import app.media.f_2;
import app.media.l0_2;
import app.media.q_2;
import app.media.t0_2;
import app.media.v_2;

/**
 * Starts a video recording into an .mp4 in the camera cache directory. The animator runs for the
 * recording's length, and its end closes the session through RecordEndListener.
 */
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
        File save = new File(folder, fragment.generateFileName() + ".mp4");
        f_2.a_2 build2 = new f_2.a_2();
        build2.c();
        build2.b();
        build2.c = save;

        f_2 save_ = build2.a();
        q_2 output2 = new q_2(save_);
        Log.d("CFCameraFragment", "check premission");
        // Without RECORD_AUDIO permission the method returns before starting the animator or any
        // recording.
        if (s1.a_2.a(context, android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {

            return;
        } else {
            Log.d("CFCameraFragment", "permission ok");

        }
        animator.start();
        l0_2 throttlingVideoOutput;

        // pickerResults is the use case built by CameraLensObserver; its output must be non-null
        // or requireNonNull throws here.
        throttlingVideoOutput = fragment.pickerResults.M();
        Objects.requireNonNull(throttlingVideoOutput);

        v_2 contextCompat = new v_2(context, throttlingVideoOutput, output2);
        contextCompat.b();

        RecordEventListener recordListener = new RecordEventListener(fragment);

        Executor mainExecutor = s1.a_2.c(context);
        t0_2 rec = contextCompat.a(mainExecutor, recordListener);

        // Whatever ends the animator, whether a timeout or PressScaleTouchListener on release,
        // stops this recording.
        animator.addListener(new RecordEndListener(fragment, rec));
    }
}
