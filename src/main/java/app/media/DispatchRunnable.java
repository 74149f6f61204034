package app.media;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.SpecialEffectsController;

import app.camera.ui.ActionClickListener;
import app.adapter.FutureAdapter;
import app.camera.CameraPreview;
import app.camera.Logger;
import app.camera.PhotoCapture;
import app.camera.SurfaceRequest;
import app.cameracore.OutputConfig;
import app.cameracore.SurfaceProcessor;
import app.capture.Ordinals;
import app.capture.SessionResolver;
import app.db.Database;
import app.db.QueryInterceptor;
import app.db.QueryInterceptorProgram;
import app.di.ParamChecks;
import app.futures.Futures;
import app.futures.ImmediateFuture;
import app.listenable.ObservableFuture;
import app.perf.ProcessState;
import app.sqlite.SqlQuery;
import app.surface.SurfaceConfig;
import app.ui.BindUseCasesObserver;
import app.ui.CameraClickListener;
import app.ui.CaptureTouchListener;
import app.ui.FocusClickListener;
import app.ui.PhotoClickListener;
import app.ui.RecordLongClickListener;
import app.ui.RecordingStarter;
import app.camera.ui.TouchPointRecorder;

import com.bytedance.sdk.component.adexpress.dynamic.core.StateNames;
import com.valtelin.client.component.fragment.CFCameraFragment;
import com.google.firebase.perf.session.gauges.GaugeManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * Kind-dispatched Runnable with a target and two arguments. Kinds 0 to 3 are explicit, and every
 * other kind is treated as a gauge flush.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;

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

                final SqlQuery query = (SqlQuery)this.firstArg;
                final QueryInterceptorProgram queryInterceptorProgram = (QueryInterceptorProgram)this.secondArg;

                ParamChecks.checkParam(interceptor, "this$0");
                ParamChecks.checkParam(query, "$query");
                ParamChecks.checkParam(queryInterceptorProgram, "$queryInterceptorProgram");

                final Database.QueryCallback queryCallback = interceptor.queryCallback;
                query.getSql();
                queryCallback.onQuery();
                return;
            }
            case 0: {
                final Recorder recorder = (Recorder)this.target;

                final SurfaceRequest surfaceRequest = (SurfaceRequest) this.firstArg;
                final SurfaceProcessor surfaceProcessor = (SurfaceProcessor) this.secondArg;
                // A request that is already serviced skips straight to the warning and is ignored.
                if (!surfaceRequest.isServiced()) {
                    // Only states 1 and 3 count as already configured for this request
                    boolean configured = false;
                    final VideoEncoderSession videoEncoderSession = recorder.videoEncoderSession;
                    final int stateIndex = Ordinals.ordinal(videoEncoderSession.state);
                    if (stateIndex == 1 || stateIndex == 3) {
                        if (videoEncoderSession.surfaceRequest == surfaceRequest) {
                            configured = true;
                        }
                    }
                    else if (stateIndex != 0 && stateIndex != 2 && stateIndex != 4) {
                        throw new IllegalStateException("State " + StateNames.nameOf(videoEncoderSession.state) + " is not handled");
                    }
                    // The current session is replaced unless it is already configured for this
                    // request and no persistent recording is in progress.
                    if (!configured || recorder.isPersistentRecordingInProgress()) {
                        final VideoEncoderSession newSession = new VideoEncoderSession(recorder.encoderFactory, recorder.sequentialExecutor, recorder.executor);
                        final MediaSpec mediaSpec = recorder.getObservableValue(recorder.mediaSpec);
                        final SurfaceConfig s = recorder.surfaceConfig;

                        final ObservableFuture configureFuture;
                        // A freshly built session is expected in state 0. If it isn't, a failed
                        // future is returned instead of throwing, so the failure still reaches
                        // sessionCallback.
                        if (Ordinals.ordinal(newSession.state) != 0) {
                            configureFuture = new ImmediateFuture.FailedFuture<>(new IllegalStateException("configure() shouldn't be called in " + StateNames.nameOf(newSession.state)));
                        }
                        else {
                            // State and request are set before the resolvers run, because they
                            // read the session when they are created.
                            newSession.state = 2;
                            newSession.surfaceRequest = surfaceRequest;
                            Logger.debug("VideoEncoderSession", "Create VideoEncoderSession: " + newSession);
                            newSession.releasedFuture = FutureAdapter.getFuture(new SessionResolver(newSession));
                            // SaveMediaCallbacks.attachCompleter stores readyToReleaseCompleter on
                            // the session. SurfaceReleaseListener later completes it with the
                            // encoder.
                            newSession.readyToReleaseFuture = FutureAdapter.getFuture(new SaveMediaCallbacks(newSession));
                            final ObservableFuture sessionFuture = FutureAdapter.getFuture(new ConfigureResolver(newSession, surfaceRequest, surfaceProcessor, s, mediaSpec));
                            final SessionSetupCallback setupCallback = new SessionSetupCallback(newSession);
                            final Executor executor = newSession.executor;
                            final Futures.CallbackListener listener = new Futures.CallbackListener<>(sessionFuture, setupCallback);
                            ((FutureAdapter.SafeFuture) sessionFuture).addListener(listener, executor);
                            configureFuture = Futures.nonCancellationPropagating(sessionFuture);
                        }
                        // The new session is installed even when configure already failed, so the
                        // recorder always points at the latest one.
                        recorder.videoEncoderSession = newSession;
                        final RecorderSessionCallback sessionCallback = new RecorderSessionCallback(recorder, newSession);
                        // The recorder-side callback runs on the recorder's sequential executor.
                        configureFuture.addListener(new Futures.CallbackListener<>(configureFuture, sessionCallback), recorder.sequentialExecutor);
                        return;
                    }
                }
                // Reached when the request is already serviced, or when the session is configured
                // for it and no persistent recording is in progress.
                Logger.warn("Recorder", "Ignore the SurfaceRequest " + surfaceRequest + " isServiced: " + surfaceRequest.isServiced() + " VideoEncoderSession: " + recorder.videoEncoderSession + " has been configured with a persistent in-progress recording.");

                return;
            }
            case 1: {
                final SpecialEffectsController controller = (DefaultSpecialEffectsController) this.target;

                final View view = (View) firstArg;
                final DefaultSpecialEffectsController.SpecialEffectsInfo animationInfo = (DefaultSpecialEffectsController.AnimationInfo) secondArg;

                ParamChecks.checkParam(controller, "this$0");
                ParamChecks.checkParam(animationInfo, "$animationInfo");

                // The view transition ends before the effect is marked complete, so the container
                // has released the view by the time completion is observed.
                controller.container.endViewTransition(view);
                animationInfo.completeSpecialEffect();
                return;
            }
            case 3: {
                final CFCameraFragment fragment = (CFCameraFragment) this.target;

                final Future providerFuture = (ObservableFuture) this.firstArg;
                final Context context = (Context) this.secondArg;
                final int defaultIndex = CFCameraFragment.defaultIndex;
                try {
                    // Blocks until the provider is ready. A failure or interruption is only
                    // logged, and no use cases or listeners are wired.
                    final ProcessCameraProvider cameraProvider = (ProcessCameraProvider) providerFuture.get();

                    Log.d("CFCameraFragment", "isDetached:" + fragment.detached);

                    // A null binding means the view is gone, so nothing is wired.
                    if (fragment.binding != null) {
                        PhotoCapture.Builder builder = new PhotoCapture.Builder();

                        int rotation = fragment.binding.previewView.getDisplay().getRotation();

                        // Photo capture is set to the rotation of the preview's display at setup
                        // time.
                        builder.config.insertOption(OutputConfig.TARGET_ROTATION, rotation);

                        final PhotoCapture photoCapture = builder.build();
                        final CameraPreview preview = new CameraPreview.Builder().build();

                        preview.setSurfaceProvider(fragment.binding.previewView.getSurfaceProvider());

                        final List<Quality> qualities = new ArrayList<Quality>();

                        // The list is handed to QualitySelector.fromList in this order: FHD, HD,
                        // SD.
                        qualities.add(Quality.FHD);
                        qualities.add(Quality.HD);
                        qualities.add(Quality.SD);

                        final QualitySelector qualitySelector = QualitySelector.fromList(qualities);

                        fragment.viewModel.getBindEvent().observe(fragment, new BindUseCasesObserver(fragment, qualitySelector, photoCapture, preview, cameraProvider));

                        fragment.binding.closeButton.setOnClickListener(new CameraClickListener(fragment, 0));
                        fragment.binding.galleryButton.setOnClickListener(new ActionClickListener(fragment, 1));

                        // The gallery button defaults to hidden, while photo and video default to
                        // enabled.
                        if (((Boolean) fragment.viewModel.savedStateHandle.getLiveData("ARG_ENABLE_GALLERY_BUTTON", Boolean.FALSE).getValue())) {
                            fragment.binding.galleryButton.setVisibility(View.VISIBLE);
                        } else {
                            fragment.binding.galleryButton.setVisibility(View.GONE);
                        }

                        // The button sweep runs 0 to 360 degrees over the video limit (15000 ms by
                        // default). For example, 7500 ms into recording it shows 180 degrees.
                        final ObjectAnimator animator = ObjectAnimator.ofFloat(fragment.binding.captureButton, "sweepDegree", new float[]{0.0f, 360.0f});
                        animator.setDuration((long) fragment.viewModel.savedStateHandle.getLiveData("ARG_VIDEO_DURATION_LIMIT_MS", Long.valueOf(15000L)).getValue());

                        final RecordingStarter recordingStarter = new RecordingStarter(fragment, context, animator);
                        fragment.binding.captureButton.setOnTouchListener(new CaptureTouchListener(animator));

                        // A tap takes a photo and a long press records. A disabled mode simply
                        // gets no listener.
                        if (((boolean) fragment.viewModel.savedStateHandle.getLiveData("ARG_ENABLE_PHOTO", true).getValue())) {
                            fragment.binding.captureButton.setOnClickListener(new PhotoClickListener(fragment, context, photoCapture));
                        }

                        if (((boolean) fragment.viewModel.savedStateHandle.getLiveData("ARG_ENABLE_VIDEO", true).getValue())) {
                            fragment.binding.captureButton.setOnLongClickListener(new RecordLongClickListener(animator, recordingStarter));
                        }

                        // Two-float buffer shared between the listeners: the touch listener writes
                        // it and the focus click listener reads it.
                        final float[] touchPoint = new float[2];
                        fragment.binding.previewView.setOnTouchListener(new TouchPointRecorder(touchPoint));
                        fragment.binding.previewView.setOnClickListener(new FocusClickListener(fragment, touchPoint, preview));
                    }
                } catch (final ExecutionException | InterruptedException ex) {
                    Log.e("CFCameraFragment", "camera provider problem: ", (Throwable)ex);
                }

                return;
            }
            default: {
                final GaugeManager gaugeManager = (GaugeManager)this.target;
                final String gaugeMetricName = (String) this.firstArg;
                final ProcessState processState = (ProcessState) this.secondArg;
                GaugeManager.flushGauges(gaugeManager, gaugeMetricName, processState);

                return;
            }
        }
    }
}
