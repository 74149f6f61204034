package app.camera.ui;

import app.camera.l1_2;
import app.camera.o_2;
import app.camera.u0_2;

import android.util.Log;

import androidx.camera.lifecycle.f_2;
import androidx.lifecycle.u_2;

import app.measurement.l5_2;

import com.valtelin.client.component.fragment.CFCameraFragment;

import d0.j1_2;
import d0.s2_2;
import d0.t2_2;

import java.util.LinkedHashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.media.b1_2;
import app.media.g_2;
import app.media.l0_2;
import app.media.o1;
import app.media.z_2;

/**
 * Observes the lens-facing value. Each change builds a fresh video output and use case, then binds
 * them together with imageCapture and cameraController.
 */
public final class CameraLensObserver implements u_2 {
    public final CFCameraFragment fragment;
    public final z_2 qualitySelector;
    public final a0.i0_2 imageCapture;
    public final u0_2 cameraController;
    public final f_2 cameraProvider;

    public CameraLensObserver(CFCameraFragment fragment, z_2 qualitySelector, a0.i0_2 imageCapture, u0_2 cameraController, f_2 cameraProvider) {
        this.fragment = fragment;
        this.qualitySelector = qualitySelector;
        this.imageCapture = imageCapture;
        this.cameraController = cameraController;
        this.cameraProvider = cameraProvider;
    }


    // Rebinds all use cases to the camera whenever the lens facing changes.
    @Override
    public final void b(Object obj) {
        CFCameraFragment fragment = this.fragment;
        z_2 qualitySelector = this.qualitySelector;
        a0.i0_2 imageCapture = this.imageCapture;
        u0_2 cameraController = this.cameraController;
        f_2 cameraProvider = this.cameraProvider;

        // obj is an Integer lens facing. A null value throws when it is unboxed below, before the
        // lens check runs.
        Integer num = (Integer) obj;

        Log.d("CFCameraFragment", "################################################3");
        Log.d("CFCameraFragment", "################################################3");
        Log.d("CFCameraFragment", "################################################3");
        Log.d("CFCameraFragment", "~~~~~~~~~~~~~~~~~~~~~~~~onchanged " + num);
        r0.i0_2 backgroundExecutor = l0_2.i0_3;
        r0.r_2.a_2 builder = r0.r_2.a();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        l5_2.m(executor, "The specified executor can't be null.");
        // Both checks run before the spec is built, so a null quality selector fails here instead
        // of deeper in the builder.
        l5_2.m(qualitySelector, "The specified quality selector can't be null.");
        o1 videoSpec = ((g_2.a_2) builder).a;
        // The builder must already carry a video spec; the quality selector is applied onto a copy
        // of it.
        if (videoSpec == null) {
            throw new IllegalStateException("Property \"videoSpec\" has not been set");
        }
        o1.a_2 specBuilder = videoSpec.f();
        specBuilder.c(qualitySelector);
        builder.b(specBuilder.a());
        r0.r_2 caps = builder.a();

        l0_2 throttlingVideoOutput = new l0_2(executor, caps, backgroundExecutor, backgroundExecutor);


        b1_2.c_2 imageAnalysisConfig = b1_2.A;
        d0.o1 config = d0.o1.R();
        config.U(s0.a_2.F, throttlingVideoOutput);
        b1_2.b_2 imageAnalysisBuilder = new b1_2.b_2<>(config);


        t2_2.b_2 videoCapture = t2_2.b_2.VIDEO_CAPTURE;

        config.U(s2_2.y, videoCapture);


        s0.a_2 useCaseConfig = imageAnalysisBuilder.b();

        // The new use case is kept on the fragment so VideoRecordRunnable can reach its output
        // through pickerResults.M().
        fragment.pickerResults = new b1_2<>(useCaseConfig);
        l1_2.a_2 context = new l1_2.a_2();
        // The group holds image capture, the new use case and cameraController, added in that
        // order.
        context.a(imageCapture);
        context.a(fragment.pickerResults);
        context.a(cameraController);
        l1_2 useCaseGroup = context.b();

        int intValue = num;
        LinkedHashSet<o_2> linkedHashSet = new LinkedHashSet<>();

        // A lens facing of -1 is rejected here, before any selector is built or the provider is
        // touched.
        l5_2.n(intValue != -1, "The specified lens facing is invalid.");

        linkedHashSet.add(new j1_2(intValue));
        a0.r_2 cameraSelector = new a0.r_2(linkedHashSet);

        cameraProvider.d();
        cameraProvider.a(fragment, cameraSelector, useCaseGroup);
    }
}
