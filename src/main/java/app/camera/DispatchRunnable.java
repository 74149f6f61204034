package app.camera;

import android.content.Context;
import android.util.Log;
import android.view.Surface;

import app.callback.ResultSink;
import app.media.ActionRunnable;
import app.media.EncoderSession;
import app.media.QualitySelection;
import app.media.RecordingController;
import app.media.VideoQuality;
import app.perf.PerfPreferenceCache;

import com.valtelin.client.component.fragment.PickFragment;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Runs one of several actions chosen by kind. Any kind without a case falls through to the
 * preference cache setup at the end.
 */
public final class DispatchRunnable implements Runnable {
    public final Object owner;
    public final Object argument;
    public final int kind;

    public DispatchRunnable(final Object owner, final Object argument, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((ResultSink) owner).accept(new SurfaceResult(4, (Surface) argument));
                return;
            case 1:
                ((RecordingController) owner).executor.execute(new ActionRunnable(argument, 0));
                return;
            case 2:
                ((EncoderSession) owner).surfaceListener.onSurface((Surface) argument);
                return;
            case 3: {
                final PickFragment.CameraViewHolder holder = (PickFragment.CameraViewHolder) owner;
                final Future<?> future = (Future<?>) argument;
                try {
                    // get() blocks until the provider is ready. If it fails or is interrupted, the
                    // error is logged and nothing is bound.
                    androidx.camera.lifecycle.f_2 provider = (androidx.camera.lifecycle.f_2) future.get();
                    Log.d("CFPickFragment", "isDetached:" + holder.this$0.A);
                    // With no binding the provider is fetched but no camera is bound.
                    if (holder.binding != null) {
                        PreviewUseCase preview = new PreviewUseCase.Builder().build();
                        preview.setSurfaceProvider(holder.binding.previewView.getSurfaceProvider());
                        ArrayList<VideoQuality> qualities = new ArrayList<>();
                        qualities.add(VideoQuality.PREFERRED);
                        qualities.add(VideoQuality.FALLBACK);
                        qualities.add(VideoQuality.LAST_RESORT);
                        QualitySelection.fromOrderedList(qualities);
                        // 0 is passed as the default when no facing has been stored.
                        int facing = (Integer) holder.this$0.viewModel.preferences
                                .getInt("KEY_CAMERA_FACING", 0).getValue();
                        UseCaseBundle.Builder bundleBuilder = new UseCaseBundle.Builder();
                        bundleBuilder.add(preview);
                        holder.bindCamera(provider, facing, bundleBuilder.build());
                    }
                } catch (ExecutionException | InterruptedException e) {
                    Log.e("CFPickFragment", "camera provider problem: ", e);
                }
                return;
            }
        }

        final PerfPreferenceCache cache = (PerfPreferenceCache) owner;
        final Context context = (Context) argument;
        // The preferences are opened at most once. A null context leaves the field null, so a
        // later run can still set it.
        if (cache.sharedPreferences == null && context != null) {
            cache.sharedPreferences = context.getSharedPreferences("FirebasePerfSharedPrefs", /* mode= */ 0);
        }
    }
}
