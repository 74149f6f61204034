/*
 * Runs one of several deferred actions selected by taskType, casting target and argument to the
 * types that action needs. The cases forward output-surface info to a listener, drop a pending
 * future from an encoder callback, release a TextureView surface request, notify Room observers
 * about tables changed in another instance, and do the main activity's start-up work: counting
 * starts, possibly showing a rate-us dialog, and applying a request limit. Any other taskType,
 * including 1, collects a metric reading for a timestamp. Mismatched target or argument types fail
 * only at run time with a ClassCastException.
 */
package app.camera;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.view.PreviewViewImplementation;
import androidx.camera.view.TextureViewImplementation;
import androidx.room.InvalidationTracker;
import androidx.room.MultiInstanceInvalidationClient;

import app.callbacks.PrPreferenceModel;
import app.encoder.MediaEncoder;
import app.metrics.MetricCollector;
import app.miledor.api.MileDorApiBuilder;
import app.readings.MetricReading;
import app.timing.TimeStamp;
import app.util.MarketLaunchListener;
import app.util.RateUsConfig;
import app.util.RateUsLaterListener;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.valtelin.client.cartoon.profile.PrMainActivity;
import com.valtelin.client.cartoon.profile.p3d.R;

import java.util.Arrays;

import common.RateUs;

public final class TaskRunnable implements Runnable {
    public final Object target;
    public final Object argument;
    /**
     * Selects the case in run; there is no case 1, so that value falls through to the metric path.
     */
    public final int taskType;

    public TaskRunnable(final Object target, final Object argument, final int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (taskType) {
            case 0:
                ((OutputSurfaceRequest.InfoListener) target).onInfoUpdate((OutputSurfaceRequest.Info) argument);

                return;
            case 2:
                ((MediaEncoder.CallbackHandler) target).pendingFutures.remove(argument);

                return;
            case 3: {
                TextureViewImplementation implementation = (TextureViewImplementation) target;
                SurfaceRequest request = (SurfaceRequest) argument;
                SurfaceRequest current = implementation.mSurfaceRequest;
                // Clears the stored request and its release future only when the finished request
                // is still the current one, so a newer request set meanwhile is kept.
                if (current != null && current == request) {
                    implementation.mSurfaceRequest = null;
                    implementation.mSurfaceReleaseFuture = null;
                }
                // The not-in-use listener fires at most once: it is cleared right after being
                // called, whichever request finished.
                PreviewViewImplementation.OnSurfaceNotInUseListener listener = implementation.mOnSurfaceNotInUseListener;
                if (listener != null) {
                    listener.onSurfaceNotInUse();
                    implementation.mOnSurfaceNotInUseListener = null;
                }

                return;
            }
            case 4: {
                MultiInstanceInvalidationClient client = (MultiInstanceInvalidationClient) target;
                String[] tables = (String[]) argument;
                InvalidationTracker tracker = client.getInvalidationTracker();
                // Passes a copy of the table names, so the tracker works on its own array rather
                // than the caller's.
                String[] tableNames = Arrays.copyOf(tables, tables.length);
                // Iteration holds the observers lock, so other code locking the same map cannot
                // change it mid-loop. Observers registered by the remote client itself are skipped.
                tracker.notifyObserversByTableNames(tableNames);

                return;
            }

            case 5: {
                PrMainActivity activity = (PrMainActivity) target;
                PrPreferenceModel preferenceModel = (PrPreferenceModel) argument;
                // The start count is only handled once per process.
                if (!PrMainActivity.startCountHandled) {
                    PrMainActivity.startCountHandled = true;
                    // The count is read before it is incremented and saved: stored counts 0 and 1
                    // show no dialog, while a stored 2 can show it and saves 3.
                    int startCount = preferenceModel.getAppStartCount().getValue();
                    Log.d("PrMainActivity", "startCount:" + startCount);
                    preferenceModel.setPreference("PrPreferenceModel.KEY_APP_START_COUNT",
                            preferenceModel.getAppStartCount().getValue() + 1);
                    if (startCount > 1) {
                        RateUs.getInstance();
                        // The dialog is skipped when the common preferences hold true for the
                        // never-show key; an absent key counts as false.
                        if (!activity.getSharedPreferences("PREFERENCE_NAME_COMMON", Context.MODE_PRIVATE)
                                .getBoolean("PREFERENCE_KEY_NEVER_SHOW_RATEUS", false)) {
                            String appName = activity.getString(R.string.app_name);
                            RateUsConfig marketLauncher = new RateUsConfig(activity);
                            View view = activity.getLayoutInflater()
                                    .inflate(R.layout.layout_rate_us_dialog_mesg_view, null);
                            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, 0);
                            builder.setIcon(0);
                            builder.setTitle(activity.getString(R.string.rate_us_dialog_head_text, appName));
                            builder.setView(view);
                            // Later and Never both use a RateUsLaterListener; only the positive
                            // button goes through the RateUsConfig market launcher.
                            builder.setNegativeButton(R.string.rate_us_dialog_later, new RateUsLaterListener(activity));
                            builder.setNeutralButton(R.string.rate_us_dialog_never, new RateUsLaterListener(activity));
                            builder.setPositiveButton(R.string.rate_us_dialog_yes,
                                    new MarketLaunchListener(marketLauncher));
                            builder.create().show();
                        }
                    }
                    Log.d("PrMainActivity", "after:" + preferenceModel.getAppStartCount().getValue());
                }
                // Runs on every pass, unlike the start-count block above, which is skipped once
                // the static flag is set.
                Log.d("PrMainActivity", "uuid:" + preferenceModel.getUserId().getValue());
                Integer maxRequests =
                        (Integer) preferenceModel.getPreference("PrPreferenceModel.KEY_MAX_REQUESTS_CONCURRENT").getValue();
                Log.d("PrMainActivity", "MAX_REQUESTS_CONCURRENT " + maxRequests);
                // A null limit leaves the builder default untouched; a value below 1, such as 0 or
                // -3, clears it to null, and any positive value becomes the new default.
                if (maxRequests != null) {
                    int limit = maxRequests;
                    if (limit < 1) {
                        MileDorApiBuilder.defaultMaxRequests = null;
                    } else {
                        MileDorApiBuilder.defaultMaxRequests = limit;
                    }
                }

                return;
            }
        }
        // Reached by every taskType without a case above: the collector builds a reading for the
        // timestamp, and only a non-null reading is appended to its list.
        MetricCollector collector = (MetricCollector) target;
        MetricReading reading = collector.collect((TimeStamp) argument);
        if (reading != null) {
            collector.readings.add(reading);
        }
    }
}
