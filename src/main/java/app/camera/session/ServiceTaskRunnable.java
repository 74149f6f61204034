/*
 * Carries one deferred step as a target and an argument, chosen by kind. Kind 0 detaches use cases
 * from a camera and closes it when none stay attached; kind 1 routes a capture error to the
 * request's single callback; kind 2 gives a surface request a GL-backed surface; kind 3 reports a
 * recorded video's URI; kind 4 ends a scheduled job; any other kind runs a command at an
 * executor's thread priority.
 */
package app.camera.session;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.view.Surface;

import androidx.camera.camera2.internal.Camera2CameraImpl;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.imagecapture.TakePictureRequest;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.camera.core.processing.OpenGlRenderer;
import androidx.camera.video.OutputResults;
import androidx.camera.video.VideoCapture;
import androidx.core.util.Preconditions;

import com.valtelin.client.component.fragment.CFCameraFragment2;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ServiceTaskRunnable implements Runnable {
    public final Object target;
    public final Object argument;
    public final int kind;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                Camera2CameraImpl camera = (Camera2CameraImpl) target;
                List<Camera2CameraImpl.UseCaseInfo> useCases = (List) argument;
                Objects.requireNonNull(camera);
                // Collects only ids that were attached and are now removed, so ids already
                // detached are neither logged nor counted.
                List<String> useCasesChangedToDetached = new ArrayList<>();
                boolean skipVideoCompatibilityCheck = false;
                for (Camera2CameraImpl.UseCaseInfo useCase : useCases) {
                    if (camera.attachState.isAttached(useCase.getId())) {
                        camera.attachState.states
                                .remove(useCase.getId());
                        useCasesChangedToDetached.add(useCase.getId());
                        // Any detached VideoCapture sets the flag, which later clears the capture
                        // tracker's pending config.
                        if (useCase.getUseCaseType() == VideoCapture.class) {
                            skipVideoCompatibilityCheck = true;
                        }
                    }
                }
                // If no use case changed state, the rest of the case is skipped and the camera is
                // left as it was.
                if (!useCasesChangedToDetached.isEmpty()) {
                    camera.debugLog("Use cases [" + TextUtils.join(", ", useCasesChangedToDetached)
                                    + "] now DETACHED for camera", null);
                    if (skipVideoCompatibilityCheck) {
                        camera.cameraControl.captureTracker.pendingConfig = null;
                    }
                    camera.clearDetachedState();
                    if (camera.attachState.getActiveConfigs().isEmpty()) {

                        camera.cameraControl.focusState.enabled = false;
                    } else {

                        camera.refreshActiveUseCases();
                    }

                    // When no use case stays attached the camera is shut down: the capture session
                    // is reset, the control deactivated and a fresh capture session created before
                    // the close is handled by state.
                    if (camera.attachState.getAttachedConfigs().isEmpty()) {
                        camera.cameraControl.onUseCasesUpdated();
                        camera.resetCaptureSession();

                        camera.cameraControl.setActive(false);
                        camera.captureSession = camera.createCaptureSession();

                        camera.debugLog("Closing camera.", null);
                        // Close by state: 1 only checks that no device is open and stays at 1; 2
                        // and 6 cancel any pending close and move to 6, finishing at once if that
                        // cancel allows a fast close; 3 and 4 move to 6 and close the camera; any
                        // other state is logged and ignored. For example state 4 becomes 6 and
                        // closeCamera runs.
                        int state = camera.state;
                        if (state != 1) {
                            if (state != 2) {
                                if (state == 3 || state == 4) {
                                    camera.setState(6);
                                    camera.closeCamera();
                                    // return leaves run() at once; no work follows the switch, so
                                    // it acts like break.
                                    return;
                                }
                                if (state != 6) {
                                    camera.debugLog(
                                            "close() ignored due to being in state: " + camera.state,
                                            null);
                                    return;
                                }
                            }
                            boolean canFastClose = camera.closeHandler.cancelPending();
                            camera.setState(6);
                            // A fast close requires the session to be released already, or
                            // checkState throws IllegalStateException.
                            if (canFastClose) {
                                Preconditions.checkState(
                                        camera.isSessionReleased(),
                                        null);
                                camera.finishClosing();
                            }
                        } else {

                            Preconditions.checkState(camera.cameraDevice == null,
                                    null);
                            camera.setState(1);
                        }
                    } else {

                        // With some use cases still attached the session is rebuilt instead, and a
                        // camera in state 4 is reopened.
                        camera.updateCaptureSessionConfig();
                        camera.resetCaptureSession();

                        if (camera.state == 4) {
                            camera.reopenCamera();
                        }
                    }
                }

                break;
            }

            case 1: {
                TakePictureRequest request = (TakePictureRequest) target;
                ImageCaptureException exception = (ImageCaptureException) argument;
                ImageCapture.OnImageSavedCallback callbacks;
                // Exactly one of the capture and save callbacks may be set; both or neither throws
                // IllegalStateException. Whichever one is set receives the error here.
                boolean hasInMemoryCallback = request.getInMemoryCallback() != null;
                boolean hasOnDiskCallback = request.getOnDiskCallback() != null;
                if (hasInMemoryCallback && !hasOnDiskCallback) {
                    Objects.requireNonNull(request.getInMemoryCallback()).onError(exception);

                } else if (hasOnDiskCallback && !hasInMemoryCallback) {
                    callbacks = request.getOnDiskCallback();
                    Objects.requireNonNull(callbacks);
                    callbacks.onError(exception);

                } else {

                    throw new IllegalStateException(
                            "One and only one callback is allowed.");
                }

                break;
            }

            case 2: {
                DefaultSurfaceProcessor processor = (DefaultSurfaceProcessor) target;
                SurfaceRequest request = (SurfaceRequest) argument;
                // The count rises before the surface exists and falls only in the release
                // listener, so it tracks surfaces handed out and not yet released.
                processor.surfaceCount++;
                OpenGlRenderer renderer = processor.program;
                renderer.setup(true);
                renderer.makeCurrent();
                int textureId = renderer.textureId;
                SurfaceTexture surfaceTexture = new SurfaceTexture(textureId);
                // The texture's buffers match the requested size, e.g. a 1920x1080 request gives
                // 1920x1080 buffers.
                surfaceTexture.setDefaultBufferSize(request.getResolution().getWidth(), request.getResolution().getHeight());
                Surface surface = new Surface(surfaceTexture);
                // Once the consumer is done with the surface, this listener on the processor's
                // executor detaches the frame listener, then releases the texture and the surface.
                request.provideSurface(surface, processor.executor, result -> {
                    surfaceTexture.setOnFrameAvailableListener(null);
                    surfaceTexture.release();
                    surface.release();
                    processor.surfaceCount--;
                });

                // Frames go to the processor on its handler; this is set after provideSurface, so
                // it is skipped if provideSurface throws.
                surfaceTexture.setOnFrameAvailableListener(processor, processor.handler);
            }
            break;

            case 3:
                ((CFCameraFragment2.CameraCaptureListener) target).onVideoCaptured(((OutputResults) argument).getOutputUri());
                break;

            case 4:
                JobService service = (JobInfoSchedulerService) target;
                JobParameters jobParameters = (JobParameters) argument;
                // needsReschedule is false, so the job is reported done and not retried.
                service.jobFinished(jobParameters, false);
                break;

            default: {
                PriorityExecutor executor = (PriorityExecutor) target;
                Runnable command = (Runnable) argument;
                Objects.requireNonNull(executor);
                try {
                    // A failure to set the priority is swallowed, so the command still runs at the
                    // thread's current priority.
                    android.os.Process.setThreadPriority(executor.priority);
                } catch (Throwable th) {
                }
                command.run();
            }
            break;
        }
    }


    public ServiceTaskRunnable(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
}
