package app.camera.ui;

import android.util.Log;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.core.UseCaseGroup;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.video.QualitySelector;
import androidx.camera.video.Recorder;
import androidx.camera.video.VideoCapture;
import androidx.lifecycle.Observer;

import com.valtelin.client.component.fragment.CFCameraFragment;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Observes the lens-facing value. Each change builds a fresh video output and use case, then binds
 * them together with imageCapture and preview.
 */
public final class CameraLensObserver implements Observer {
    public final CFCameraFragment fragment;
    public final QualitySelector qualitySelector;
    public final ImageCapture imageCapture;
    public final Preview preview;
    public final ProcessCameraProvider cameraProvider;
    // One executor serves the video output of every lens change.
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public CameraLensObserver(CFCameraFragment fragment, QualitySelector qualitySelector, ImageCapture imageCapture, Preview preview, ProcessCameraProvider cameraProvider) {
        this.fragment = fragment;
        this.qualitySelector = qualitySelector;
        this.imageCapture = imageCapture;
        this.preview = preview;
        this.cameraProvider = cameraProvider;
    }


    // Rebinds all use cases to the camera whenever the lens facing changes.
    @Override
    public final void onChanged(Object obj) {
        CFCameraFragment fragment = this.fragment;
        QualitySelector qualitySelector = this.qualitySelector;
        ImageCapture imageCapture = this.imageCapture;
        Preview preview = this.preview;
        ProcessCameraProvider cameraProvider = this.cameraProvider;

        // obj is an Integer lens facing. A null value throws when it is unboxed below, before the
        // lens check runs.
        Integer num = (Integer) obj;

        Log.d("CFCameraFragment", "################################################3");
        Log.d("CFCameraFragment", "################################################3");
        Log.d("CFCameraFragment", "################################################3");
        Log.d("CFCameraFragment", "~~~~~~~~~~~~~~~~~~~~~~~~onchanged " + num);
        ExecutorService executor = this.executor;
        Recorder recorder = new Recorder.Builder().setExecutor(executor).setQualitySelector(qualitySelector).build();

        // The new use case is kept on the fragment so VideoRecordRunnable can reach its output
        // through videoCapture.getOutput().
        fragment.videoCapture = VideoCapture.withOutput(recorder);
        UseCaseGroup.Builder groupBuilder = new UseCaseGroup.Builder();
        // The group holds image capture, the new use case and preview, added in that
        // order.
        groupBuilder.addUseCase(imageCapture);
        groupBuilder.addUseCase(fragment.videoCapture);
        groupBuilder.addUseCase(preview);
        UseCaseGroup useCaseGroup = groupBuilder.build();

        int intValue = num;

        // A lens facing of -1 is rejected here, before any selector is built or the provider is
        // touched.
        CameraSelector cameraSelector = new CameraSelector.Builder().requireLensFacing(intValue).build();

        cameraProvider.unbindAll();
        cameraProvider.bindToLifecycle(fragment, cameraSelector, useCaseGroup);
    }
}
