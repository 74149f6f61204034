/*
 * Runs one of five deferred actions chosen by the kind code, using a target and two arguments
 * whose types depend on that code. Kind 0 configures a new video encoder session for a surface
 * request on a recorder. Kind 1 ends a view transition and completes a fragment special effect,
 * and kind 2 forwards a query and its bound arguments to a query callback. Kind 3 wires up
 * capture, preview and the capture controls once the camera provider future is done, and every
 * other kind flushes gauge metrics. A wrong argument type throws ClassCastException when its
 * branch casts it.
 */
package app.media;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceProcessor;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.SurfaceConfig;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.video.MediaSpec;
import androidx.camera.video.Quality;
import androidx.camera.video.QualitySelector;
import androidx.camera.video.Recorder;
import androidx.camera.video.VideoEncoderSession;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.SpecialEffectsController;
import androidx.room.QueryInterceptorProgram;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

import app.camera.ui.ActionClickListener;
import app.camera.Logger;
import app.camera.ui.CameraClickListener;
import app.camera.ui.CameraLensObserver;
import app.camera.ui.FocusTapListener;
import app.camera.ui.LongPressListener;
import app.camera.ui.PressScaleTouchListener;
import app.camera.ui.ShutterClickListener;
import app.camera.ui.VideoRecordRunnable;
import app.camera.ui.TouchPointRecorder;
import app.db.QueryInterceptor;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.valtelin.client.component.fragment.CFCameraFragment;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.google.firebase.perf.v1.ApplicationProcessState;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

import kotlin.jvm.internal.Intrinsics;

public final class DispatchRunnable implements Runnable {
    /**
     * Values other than 0 to 3 all reach the gauge-flush default branch.
     */
    public final int kind;

    /**
     * Receiver of the action; together with firstArg and secondArg it is cast to the types the
     * selected branch expects.
     */
    public final Object target;
    public final Object firstArg;
    public final Object secondArg;

    public DispatchRunnable(final Object target, final Object firstArg, final Object secondArg, int kind) {
        this.kind = kind;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2: {
                final QueryInterceptor interceptor = (QueryInterceptor)this.target;

                final SupportSQLiteQuery query = (SupportSQLiteQuery)this.firstArg;
                final QueryInterceptorProgram queryInterceptorProgram = (QueryInterceptorProgram)this.secondArg;

                Intrinsics.checkNotNullParameter(interceptor, "this$0");
                Intrinsics.checkNotNullParameter(query, "$query");
                Intrinsics.checkNotNullParameter(queryInterceptorProgram, "$queryInterceptorProgram");

                final RoomDatabase.QueryCallback queryCallback = interceptor.queryCallback;
                // Bound arguments are taken from the program's cache, so the callback sees the
                // values bound for this query.
                queryCallback.onQuery(query.getSql(), queryInterceptorProgram.getBindArgsCache$room_runtime_release());
                return;
            }
            case 0: {
                final Recorder recorder = (Recorder)this.target;

                final SurfaceRequest surfaceRequest = (SurfaceRequest) this.firstArg;
                final SurfaceProcessor surfaceProcessor = (SurfaceProcessor) this.secondArg;
                // A request that is already serviced skips configuration and goes straight to the
                // warning below.
                if (!surfaceRequest.isServiced()) {
                    // Only states 1 and 3 count as already configured for this request
                    boolean configured = false;
                    final VideoEncoderSession videoEncoderSession = recorder.videoEncoderSession;
                    final int stateIndex = videoEncoderSession.state.ordinal();
                    // At ordinals 1 and 3 the current session counts only if it was set up for
                    // this same request. Ordinals 0, 2 and 4 never count, and any other ordinal
                    // throws.
                    if (stateIndex == 1 || stateIndex == 3) {
                        if (videoEncoderSession.surfaceRequest == surfaceRequest) {
                            configured = true;
                        }
                    }
                    else if (stateIndex != 0 && stateIndex != 2 && stateIndex != 4) {
                        throw new IllegalStateException("State " + videoEncoderSession.state + " is not handled");
                    }
                    // A new session is built when the current one does not cover this request, or
                    // when it does but a persistent recording is in progress.
                    if (!configured || recorder.isPersistentRecordingInProgress()) {
                        final VideoEncoderSession newSession = new VideoEncoderSession(recorder.encoderFactory, recorder.sequentialExecutor, recorder.executor);
                        final MediaSpec mediaSpec = recorder.getObservableValue(recorder.mediaSpec);
                        final SurfaceConfig surfaceConfig = recorder.surfaceConfig;

                        final ListenableFuture configureFuture;
                        // A freshly built session is expected at ordinal 0; any other state yields
                        // an already failed future instead of configuring.
                        if (newSession.state.ordinal() != 0) {
                            configureFuture = Futures.immediateFailedFuture(new IllegalStateException("configure() shouldn't be called in " + newSession.state));
                        }
                        else {
                            // Marks the session as initializing and stores the request before any
                            // of its futures are created.
                            newSession.state = VideoEncoderSession.VideoEncoderState.INITIALIZING;
                            newSession.surfaceRequest = surfaceRequest;
                            Logger.debug("VideoEncoderSession", "Create VideoEncoderSession: " + newSession);
                            newSession.releasedFuture = CallbackToFutureAdapter.getFuture(new SessionResolver(newSession));
                            // The ready-to-release resolver stores its completer on the session;
                            // SaveMediaCallbacks.attachCompleter does that.
                            newSession.readyToReleaseFuture = CallbackToFutureAdapter.getFuture(new SaveMediaCallbacks(newSession));
                            final ListenableFuture sessionFuture = CallbackToFutureAdapter.getFuture(new ConfigureResolver(newSession, surfaceRequest, surfaceProcessor, surfaceConfig, mediaSpec));
                            final SessionSetupCallback setupCallback = new SessionSetupCallback(newSession);
                            final Executor executor = newSession.executor;
                            // The setup callback runs on the session's own executor once
                            // configuration finishes.
                            Futures.addCallback(sessionFuture, setupCallback, executor);
                            // Callers get a wrapper, so cancelling configureFuture does not cancel
                            // the underlying configuration.
                            configureFuture = Futures.nonCancellationPropagating(sessionFuture);
                        }
                        // The new session replaces the recorder's current one even when
                        // configuration failed at once; the outcome reaches
                        // RecorderSessionCallback on the recorder's sequential executor.
                        recorder.videoEncoderSession = newSession;
                        final RecorderSessionCallback sessionCallback = new RecorderSessionCallback(recorder, newSession);
                        Futures.addCallback(configureFuture, sessionCallback, recorder.sequentialExecutor);
                        return;
                    }
                }
                // Reached when the request is already serviced, or when the current session
                // already matches it and no persistent recording is running.
                Logger.warn("Recorder", "Ignore the SurfaceRequest " + surfaceRequest + " isServiced: " + surfaceRequest.isServiced() + " VideoEncoderSession: " + recorder.videoEncoderSession + " has been configured with a persistent in-progress recording.");

                return;
            }
            case 1: {
                final SpecialEffectsController controller = (DefaultSpecialEffectsController) this.target;

                final View view = (View) firstArg;
                // AnimationInfo is internal to the fragment library, so its public
                // completeSpecialEffect is reached by reflection.
                final Object animationInfo = secondArg;

                Intrinsics.checkNotNullParameter(controller, "this$0");
                Intrinsics.checkNotNullParameter(animationInfo, "$animationInfo");

                // The container stops its transition on the view first, and only then is the
                // effect marked complete.
                controller.getContainer().endViewTransition(view);
                try {
                    final Method completeSpecialEffect = animationInfo.getClass().getMethod("completeSpecialEffect");
                    completeSpecialEffect.setAccessible(true);
                    completeSpecialEffect.invoke(animationInfo);
                } catch (ReflectiveOperationException e) {
                    // Any lookup or invocation failure is rethrown unchecked, wrapping the
                    // reflective exception.
                    throw new IllegalStateException(e);
                }
                return;
            }
            case 3: {
                final CFCameraFragment fragment = (CFCameraFragment) this.target;

                final Future providerFuture = (ListenableFuture) this.firstArg;
                final Context context = (Context) this.secondArg;
                try {
                    // get blocks until the provider future completes; a failed or interrupted wait
                    // is only logged in the catch below.
                    final ProcessCameraProvider cameraProvider = (ProcessCameraProvider) providerFuture.get();

                    Log.d("CFCameraFragment", "isDetached:" + fragment.isDetached());

                    // Controls are wired only while the view binding exists; with a null binding
                    // the provider is fetched but nothing is set up.
                    if (fragment.binding != null) {
                        ImageCapture.Builder builder = new ImageCapture.Builder();

                        // Captures use the rotation of the preview's display as it is at setup
                        // time.
                        int rotation = fragment.binding.previewView.getDisplay().getRotation();

                        builder.setTargetRotation(rotation);

                        final ImageCapture imageCapture = builder.build();
                        final Preview preview = new Preview.Builder().build();

                        preview.setSurfaceProvider(fragment.binding.previewView.getSurfaceProvider());

                        // Video quality is tried in order: FHD first, then HD, then SD.
                        final List<Quality> qualities = new ArrayList<Quality>();

                        qualities.add(Quality.FHD);
                        qualities.add(Quality.HD);
                        qualities.add(Quality.SD);

                        final QualitySelector qualitySelector = QualitySelector.fromOrderedList(qualities);

                        // Camera binding happens in the observer, which receives the selector,
                        // both use cases and the provider whenever the facing value is delivered.
                        fragment.viewModel.getCameraFacing().observe(fragment, new CameraLensObserver(fragment, qualitySelector, imageCapture, preview, cameraProvider));

                        fragment.binding.closeButton.setOnClickListener(new CameraClickListener(fragment, 0));
                        fragment.binding.galleryButton.setOnClickListener(new ActionClickListener(fragment, 1));

                        // The gallery button is shown only when the saved flag is true; a missing
                        // entry defaults to false and hides it.
                        if (fragment.viewModel.savedStateHandle.getLiveData("ARG_ENABLE_GALLERY_BUTTON", Boolean.FALSE).getValue()) {
                            fragment.binding.galleryButton.setVisibility(View.VISIBLE);
                        } else {
                            fragment.binding.galleryButton.setVisibility(View.GONE);
                        }

                        // The capture button's sweep animates from 0 to 360 degrees over the saved
                        // video length limit, or 15000 ms when none is saved, so one full sweep
                        // spans the longest allowed recording.
                        final ObjectAnimator animator = ObjectAnimator.ofFloat(fragment.binding.captureButton, "sweepDegree", new float[]{0.0f, 360.0f});
                        animator.setDuration((long) fragment.viewModel.savedStateHandle.getLiveData("ARG_VIDEO_DURATION_LIMIT_MS", Long.valueOf(15000L)).getValue());

                        final VideoRecordRunnable recordingStarter = new VideoRecordRunnable(fragment, context, animator);
                        // The touch, long-click and recording starter all share this one animator.
                        fragment.binding.captureButton.setOnTouchListener(new PressScaleTouchListener(animator));

                        // Photo on tap and video on long press each default to enabled; a false
                        // flag leaves that listener unset.
                        if (((boolean) fragment.viewModel.savedStateHandle.getLiveData("ARG_ENABLE_PHOTO", true).getValue())) {
                            fragment.binding.captureButton.setOnClickListener(new ShutterClickListener(fragment, context, imageCapture));
                        }

                        if (((boolean) fragment.viewModel.savedStateHandle.getLiveData("ARG_ENABLE_VIDEO", true).getValue())) {
                            fragment.binding.captureButton.setOnLongClickListener(new LongPressListener(animator, recordingStarter));
                        }

                        // This two-element buffer is shared: the touch listener stores the last
                        // touch point in it, and the click listener reads it when the view is
                        // tapped.
                        final float[] touchPoint = new float[2];
                        fragment.binding.previewView.setOnTouchListener(new TouchPointRecorder(touchPoint));
                        fragment.binding.previewView.setOnClickListener(new FocusTapListener(fragment, touchPoint, preview));
                    }
                } catch (final ExecutionException | InterruptedException ex) {
                    Log.e("CFCameraFragment", "camera provider problem: ", ex);
                }

                return;
            }
            default: {
                final GaugeManager gaugeManager = (GaugeManager)this.target;
                final String gaugeMetricName = (String) this.firstArg;
                final ApplicationProcessState processState = (ApplicationProcessState) this.secondArg;
                // Hands the metric name and process state to the gauge manager's flush.
                gaugeManager.syncFlush(gaugeMetricName, processState);

                return;
            }
        }
    }
}
