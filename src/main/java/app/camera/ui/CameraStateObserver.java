package app.camera.ui;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import camera.Camera;
import camera.CameraFilter;
import camera.CameraSelector;
import app.camera.MediaSaver;
import camera.Preview;
import camera.UseCaseGroup;

import cameraimpl.LensFacingFilter;

import com.valtelin.client.component.fragment.CFCameraFragment2;

import measurement.Preconditions;

import java.util.LinkedHashSet;
import java.util.Objects;

/**
 * Observes a lens-facing Integer. Each change rebuilds the use case group and binds it for that
 * lens. A non-Integer value fails the cast, and a null value fails when unboxed.
 */
public final class CameraStateObserver implements Observer {
    public final CFCameraFragment2 fragment;
    public final Preview preview;
    public final MediaSaver imageCapture;
    public final androidx.camera.lifecycle.f_2 cameraProvider;

    @Override
    public final void onChanged(Object o) {

        int i2 = CFCameraFragment2.DEFAULT_INDEX;

        Objects.requireNonNull(fragment);
        Integer integer = (Integer) o;
        Log.d("CFCameraFragment2", "################################################3");
        Log.d("CFCameraFragment2", "################################################3");
        Log.d("CFCameraFragment2", "################################################3");
        Log.d("CFCameraFragment2", "~~~~~~~~~~~~~~~~~~~~~~~~onchanged " + integer);

        UseCaseGroup fakeUseCaseGroup;
        UseCaseGroup.Builder useCaseGroupBuilder = new UseCaseGroup.Builder();
        useCaseGroupBuilder.add(preview);
        // Preview is always in the group; image capture joins only when one was supplied.
        if (imageCapture != null) {
            useCaseGroupBuilder.add(imageCapture);
        }
        fakeUseCaseGroup = useCaseGroupBuilder.build();
        int i = integer;
        androidx.fragment.app.q0_2 lifecycleOwner = fragment.activity;
        // Binding needs a lifecycle owner, so a missing one is an error rather than a skipped
        // bind.
        if(lifecycleOwner==null){
            throw new IllegalStateException("getSafeLifecycleOwner before onCreateView");
        }
        lifecycleOwner.d();
        Camera camera;
        Lifecycle.State state = lifecycleOwner.d.c;
        // No camera is bound once the view lifecycle is destroyed
        if (state.equals(Lifecycle.State.DESTROYED)) {
            camera= null;
        }else {
            LinkedHashSet<CameraFilter> lens_id = new LinkedHashSet<CameraFilter>();

            // -1 is rejected before the filter is built; every other value goes to
            // LensFacingFilter unchecked.
            Preconditions.checkArgument(i != -1, "The specified lens facing is invalid.");
            lens_id.add(new LensFacingFilter(i));
            CameraSelector fakeCameraSelector = new CameraSelector(lens_id);
            cameraProvider.d();
            camera = cameraProvider.a(lifecycleOwner, fakeCameraSelector, fakeUseCaseGroup);
        }
        // Both the destroyed branch and a null bind result end here, so either case shows the
        // camera error.
        if (camera == null) {
            fragment.showCameraError();
        }
    }

    public CameraStateObserver(CFCameraFragment2 cFCameraFragment2, Preview preview0, MediaSaver mediaSaver, androidx.camera.lifecycle.f_2 cameraProvider) {

        super();

        this.fragment = cFCameraFragment2;
        this.preview = preview0;
        this.imageCapture = mediaSaver;
        this.cameraProvider = cameraProvider;

    }
}
