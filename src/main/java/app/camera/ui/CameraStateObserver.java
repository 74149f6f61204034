/*
 * Rebinds the camera whenever the observed lens-facing value changes. It groups the preview, plus
 * still capture when present, into one use-case group. It then unbinds everything from the
 * provider and binds the group to the fragment's view lifecycle, using a selector for the new
 * facing. When the view lifecycle is already destroyed, nothing is bound and the fragment is told
 * to show a camera error.
 */
package app.camera.ui;

import android.util.Log;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.core.UseCaseGroup;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.valtelin.client.component.fragment.CFCameraFragment2;

import java.util.Objects;

public final class CameraStateObserver implements Observer {
    public final CFCameraFragment2 fragment;
    public final Preview preview;
    public final ImageCapture imageCapture;
    public final ProcessCameraProvider cameraProvider;

    @Override
    public final void onChanged(Object o) {


        Objects.requireNonNull(fragment);
        // The emitted value must be a non-null Integer, because it is unboxed below as the lens
        // facing.
        Integer integer = (Integer) o;
        Log.d("CFCameraFragment2", "################################################3");
        Log.d("CFCameraFragment2", "################################################3");
        Log.d("CFCameraFragment2", "################################################3");
        Log.d("CFCameraFragment2", "~~~~~~~~~~~~~~~~~~~~~~~~onchanged " + integer);

        UseCaseGroup useCaseGroup;
        UseCaseGroup.Builder useCaseGroupBuilder = new UseCaseGroup.Builder();
        useCaseGroupBuilder.addUseCase(preview);
        // The preview is always part of the group; image capture is added only when it was built.
        if (imageCapture != null) {
            useCaseGroupBuilder.addUseCase(imageCapture);
        }
        useCaseGroup = useCaseGroupBuilder.build();
        int i = integer;
        // A null view lifecycle owner means the view was never created, so binding is refused with
        // an exception.
        LifecycleOwner lifecycleOwner = fragment.viewLifecycleOwner;
        if(lifecycleOwner==null){
            throw new IllegalStateException("getSafeLifecycleOwner before onCreateView");
        }
        Camera camera;
        Lifecycle.State state = lifecycleOwner.getLifecycle().getCurrentState();
        // No camera is bound once the view lifecycle is destroyed
        if (state.equals(Lifecycle.State.DESTROYED)) {
            camera= null;
        }else {
            // -1 is rejected before the selector is built; every other value is taken unchecked.
            CameraSelector cameraSelector = new CameraSelector.Builder().requireLensFacing(i).build();
            // Everything is unbound first, so switching lenses leaves no use case bound to the
            // previous camera.
            cameraProvider.unbindAll();
            camera = cameraProvider.bindToLifecycle(lifecycleOwner, cameraSelector, useCaseGroup);
        }
        // In this code camera stays null only on the destroyed-lifecycle path.
        if (camera == null) {
            fragment.showCameraError();
        }
    }

    public CameraStateObserver(CFCameraFragment2 fragment, Preview preview, ImageCapture imageCapture, ProcessCameraProvider cameraProvider) {

        super();

        this.fragment = fragment;
        this.preview = preview;
        this.imageCapture = imageCapture;
        this.cameraProvider = cameraProvider;

    }
}
