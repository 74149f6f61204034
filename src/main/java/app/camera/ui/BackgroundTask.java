/*
 * Runs one of three unrelated jobs when run is called, chosen by kind and fed by the three untyped
 * slots given to the constructor. Kind 0 waits for a camera provider, then builds preview and
 * still-capture use cases and wires the camera fragment's buttons, preview touches and lens-facing
 * observer. Kind 1 runs a callable and chains its task result into a completion source. Any other
 * kind wraps a request metric in a record and hands it to a dispatcher. Each instance carries only
 * its own arguments, and nothing is shared between runs.
 */
package app.camera.ui;

import actions.TimedAction;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.Log;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.video.Quality;
import androidx.camera.video.QualitySelector;
import androidx.lifecycle.SavedStateHandle;

import app.callbacks.ActionClickListener;

import com.google.common.util.concurrent.ListenableFuture;
import com.valtelin.client.component.fragment.CFCameraFragment2;



import metrics.MetricRecord;
import metrics.ProcessState;
import metrics.RequestMetric;

import support.CompletionForwarder;

import tasks.TaskCompletion;
import tasks.TaskResult;

import transport.MetricDispatcher;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public final class BackgroundTask implements Runnable{

    /**
     * Selects the branch in run: 0 for camera setup, 1 for the callable chain, and any other value
     * for metric dispatch.
     */
    public final int kind;
    /**
     * The slots hold different types for each kind and are cast only inside run, so a slot of the
     * wrong type for its kind fails there with ClassCastException, not at construction.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public final void run() {
        switch (this.kind){
            case 0: {
                // Sets up the camera use cases and controls once the provider is ready
                CFCameraFragment2 fragment = (CFCameraFragment2) first;
                Future providerFuture = (ListenableFuture) second;
                Context context = (Context) third;


                // i starts at the fragment's default index but is set to 1 before anything uses
                // it.
                int i = CFCameraFragment2.DEFAULT_INDEX;

                Objects.requireNonNull(fragment);
                try {
                    // Blocks this thread until the provider future completes; a failed or
                    // interrupted wait goes to the catch below, and none of the setup happens.
                    ProcessCameraProvider cameraProvider = (ProcessCameraProvider) providerFuture.get();

                    Log.d("CFCameraFragment2", "isDetached:" + fragment.isDetached());

                    // A null binding means the fragment's view is not available, so the provider
                    // is fetched but the rest of the setup is skipped without an error.
                    if (fragment.binding != null) {
                        SavedStateHandle savedState;
                        ImageCapture imageCapture;
                        ImageCapture.Builder imageCaptureBuilder = new ImageCapture.Builder();

                        // The display rotation is read once here, and still capture is built for
                        // that rotation.
                        int rotation = fragment.binding.previewView.getDisplay().getRotation();

                        imageCaptureBuilder.setTargetRotation(rotation);

                        imageCapture = imageCaptureBuilder.build();

                        Preview preview = new Preview.Builder().build();

                        preview.setSurfaceProvider(fragment.binding.previewView.getSurfaceProvider());


                        ArrayList<Quality> qualities = new ArrayList<>();
                        qualities.add(Quality.FHD);

                        qualities.add(Quality.HD);

                        qualities.add(Quality.SD);

                        QualitySelector.fromOrderedList(qualities);

                        // Binding happens in CameraStateObserver each time cameraFacing emits, so
                        // the preview and capture built here are rebound to whichever lens is
                        // chosen.
                        fragment.cameraFacing.observe(fragment, new CameraStateObserver(fragment, preview, imageCapture, cameraProvider));

                        fragment.binding.flipButton.setOnClickListener(new ToggleClickListener(fragment, 0));

                        fragment.binding.backButton.setOnClickListener(new DispatchClickListener(fragment, 0));

                        savedState = fragment.viewModel.savedState;
                        Boolean bool = true;
                        // rotation is reused to hold a visibility value: 0 is View.VISIBLE when
                        // the gallery flag is true, and 8 is View.GONE otherwise; the back button
                        // takes that value.
                        if (savedState.getLiveData("PickPhotoModel.ARG_PARAM_ENABLE_GALLERY_BUTTON", bool).getValue()) {
                            rotation = 0;
                        } else {
                            rotation = 8;
                        }
                        fragment.binding.backButton.setVisibility(rotation);

                        float[] floatArray = new float[]{0.0f, 360.0f};
                        // Drives the shutter button's sweepDegree from 0 to 360 over the saved
                        // video duration limit, 150001 ms when none is saved, so one full circle
                        // takes the whole limit.
                        ObjectAnimator animator = ObjectAnimator.ofFloat(fragment.binding.shutterButton, "sweepDegree", floatArray).setDuration(fragment.viewModel.savedState.getLiveData("PickPhotoModel.ARG_PARAM_VIDEO_DURATION_LIMIT_MS", 150001L).getValue());
                        i = 1;
                        TimedAction timedAction = new TimedAction(fragment, context, animator, i);
                        // The touch listener and the long-press listener share this one animator,
                        // and the long press also receives the timed action built on it.
                        fragment.binding.shutterButton.setOnTouchListener(new TouchFeedbackListener(animator, 0));
                        if (fragment.viewModel.savedState.getLiveData("PickPhotoModel.ARG_PARAM_ENABLE_CAMERA_PHOTO", bool).getValue()) {
                            // A plain click takes a still photo only when photo capture is
                            // enabled; when it is not, this code sets no click listener.
                            fragment.binding.shutterButton.setOnClickListener(new CameraShutterListener(fragment, context, imageCapture));
                        }

                        Boolean bool2 = false;
                        // A long press is wired to video only when the video flag is true, and
                        // that flag defaults to false.
                        if (fragment.viewModel.savedState.getLiveData("PickPhotoModel.ARG_PARAM_ENABLE_CAMERA_VIDEO", bool2).getValue() != false){
                            fragment.binding.shutterButton.setOnLongClickListener(new LongPressListener2(animator, timedAction));
                        }
                        // The same array instance goes to both preview listeners, so whatever one
                        // stores in it the other sees.
                        float[] floatArray2 = new float[2];
                        fragment.binding.previewView.setOnTouchListener(new TouchPointListener(floatArray2));
                        fragment.binding.previewView.setOnClickListener(new ActionClickListener(fragment, floatArray2, preview, i));
                    }
                } catch (ExecutionException | InterruptedException interruptedException) {
                    Log.e("CFCameraFragment2", "camera provider problem: ", interruptedException);
                }
                break;


            }
            case 1:{
                // Runs the callable and forwards its task result to the completion source
                Callable callable = (Callable) first;
                Executor executor = (Executor) second;
                TaskCompletion completionSource = (TaskCompletion) third;

                // Any exception from call, including a ClassCastException when the result is not a
                // TaskResult, goes to the completion source instead of escaping run.
                try {
                    ((TaskResult) callable.call()).addListener(executor, new CompletionForwarder(completionSource, 4));

                } catch (Exception e2) {
                    completionSource.setException(e2);
                }
                break;
            }
            default:{

                // Every kind other than 0 and 1 arrives here.
                MetricDispatcher dispatcher = (MetricDispatcher) first;

                RequestMetric requestMetric = (RequestMetric) second;
                ProcessState processState = (ProcessState) third;


                Objects.requireNonNull(dispatcher);
                MetricRecord.Builder builder = MetricRecord.newBuilder();
                // The request metric is written into builder.instance only after prepareWrite, and
                // the dispatcher receives the builder itself, not a built record, together with
                // the process state.
                builder.prepareWrite();

                MetricRecord.setRequestMetric(builder.instance, requestMetric);
                dispatcher.dispatch(builder, processState);

                break;

            }

        }

    }

    /**
     * The three slots come first and the kind comes last, in the same order as first, second,
     * third and kind.
     */
    public BackgroundTask(Object obj0, Object obj1, Object obj2, int i) {
        super();
        this.kind = i;
        this.first = obj0;
        this.second = obj1;
        this.third = obj2;
    }
}
