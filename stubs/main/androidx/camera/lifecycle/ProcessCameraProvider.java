package androidx.camera.lifecycle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.UseCase;
import androidx.camera.core.UseCaseGroup;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for CameraX's ProcessCameraProvider (CameraX is not served here): only the members the
 * app calls. Its camera sees the picture in the image file named by the system property
 * "camera.image" and delivers it to every bound Preview; with the property unset there is no
 * picture.
 */
public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(INSTANCE);
    }

    private final List<UseCase> bound = new ArrayList<>();

    public void unbindAll() {
        for (UseCase useCase : bound) {
            useCase.setCamera(null);
        }
        bound.clear();
    }

    /**
     * owner and selector are ignored and the thread is not checked here, unlike CameraX, which
     * requires the main thread and binds the selected camera to owner's lifecycle.
     */
    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCaseGroup group) {
        String path = System.getProperty("camera.image");
        Bitmap frame = path == null ? null : BitmapFactory.decodeFile(path);
        CameraControl control = new CameraControl();
        Camera camera = () -> control;
        for (UseCase useCase : group.getUseCases()) {
            useCase.setCamera(camera);
            bound.add(useCase);
            // The provider hears the request inside this call, unlike CameraX, which delivers it
            // through the provider's executor.
            if (useCase instanceof Preview && ((Preview) useCase).getSurfaceProvider() != null) {
                ((Preview) useCase).getSurfaceProvider().onSurfaceRequested(new SurfaceRequest(frame));
            }
        }
        return camera;
    }
}
