/*
 * Runs one of several unrelated deferred actions chosen by the integer kind, casting owner and
 * argument to the types that action needs. Kinds 0 to 3 reject a surface request, queue an action
 * on a recorder's executor, forward a surface update, or bind a camera preview once a provider
 * future resolves. Every other kind lazily opens shared preferences on a cache. Callers must pair
 * each kind with matching owner and argument types, because a mismatch fails only at run time with
 * a ClassCastException.
 */
package app.camera;

import android.content.Context;
import android.util.Log;
import android.view.Surface;

import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.UseCaseGroup;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.video.Quality;
import androidx.camera.video.QualitySelector;
import androidx.camera.video.Recorder;
import androidx.camera.video.VideoEncoderSession;
import androidx.core.util.Consumer;

import app.media.ActionRunnable;

import com.google.firebase.perf.config.DeviceCacheManager;
import com.valtelin.client.component.fragment.PickFragment;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class DispatchRunnable implements Runnable {
    public final Object owner;
    public final Object argument;
    /**
     * Selects the branch in run; any value outside 0 to 3 takes the shared-preferences path at the
     * end.
     */
    public final int kind;

    public DispatchRunnable(final Object owner, final Object argument, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (kind) {
            // Tells the consumer that no surface will be supplied for this Surface, reporting
            // RESULT_WILL_NOT_PROVIDE_SURFACE.
            case 0:
                ((Consumer) owner).accept(SurfaceRequest.Result.of(SurfaceRequest.Result.RESULT_WILL_NOT_PROVIDE_SURFACE, (Surface) argument));
                return;
            // Does not run the action here; it wraps argument in an ActionRunnable of kind 0 and
            // hands it to the recorder's executor, so it runs on that executor.
            case 1:
                ((Recorder) owner).executor.execute(new ActionRunnable(argument, 0));
                return;
            case 2:
                ((VideoEncoderSession) owner).surfaceListener.onSurfaceUpdate((Surface) argument);
                return;
            case 3: {
                final PickFragment.CameraViewHolder holder = (PickFragment.CameraViewHolder) owner;
                final Future<?> future = (Future<?>) argument;
                try {
                    // get blocks until the future completes; a failed or interrupted wait is
                    // logged by the catch below and nothing is bound.
                    ProcessCameraProvider provider = (ProcessCameraProvider) future.get();
                    Log.d("CFPickFragment", "isDetached:" + holder.fragment.isDetached());
                    // With no binding there is no preview view to attach, so nothing is bound.
                    if (holder.binding != null) {
                        Preview preview = new Preview.Builder().build();
                        preview.setSurfaceProvider(holder.binding.previewView.getSurfaceProvider());
                        ArrayList<Quality> qualities = new ArrayList<>();
                        qualities.add(Quality.FHD);
                        qualities.add(Quality.HD);
                        qualities.add(Quality.SD);
                        QualitySelector.fromOrderedList(qualities);
                        // Reads the saved facing value, with 0 as the initial value when the key
                        // is unset; the unboxing expects the LiveData to hold an Integer.
                        int facing = (Integer) holder.fragment.viewModel.savedStateHandle
                                .getLiveData("KEY_CAMERA_FACING", 0).getValue();
                        // The group holds only the preview use case.
                        UseCaseGroup.Builder bundleBuilder = new UseCaseGroup.Builder();
                        bundleBuilder.addUseCase(preview);
                        holder.bindCamera(provider, facing, bundleBuilder.build());
                    }
                } catch (ExecutionException | InterruptedException e) {
                    Log.e("CFPickFragment", "camera provider problem: ", e);
                }
                return;
            }
        }

        // Handles every kind without a case above: preferences are opened only once, so an
        // existing instance is kept, and nothing happens when context is null.
        final DeviceCacheManager cache = (DeviceCacheManager) owner;
        final Context context = (Context) argument;
        if (cache.sharedPreferences == null && context != null) {
            cache.sharedPreferences = context.getSharedPreferences("FirebasePerfSharedPrefs", Context.MODE_PRIVATE);
        }
    }
}
