package app.camera.session;

import android.app.Activity;
import android.app.Application;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Handler;
import android.view.Surface;

import r1.ActivityRecreator;

import app.di.NullChecks;

/**
 * Deferred task chosen by kind. Kind 0 calls b(), 1 recreates an Activity, 2 dispatches
 * pause/stop, 3 releases a surface output, and any other kind stops a dispatcher.
 */
public final class DeferredTaskRunnable implements Runnable {
    public final Object target;
    public final int kind;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((androidx.camera.core.e_2) target).b();
                break;

            case 1: {
                Activity activity = (Activity) target;
                int i = r1.ActivityUtils.b;

                // A finishing activity is never recreated.
                if (activity.isFinishing()) {
                    break;
                }

                boolean recreated = false;
                Class<?> cls = ActivityRecreator.activityThreadClass;
                // From API 28 the platform recreate() is used directly. Older levels try the
                // reflected relaunch or stop path, and plain recreate() at the end covers every
                // case where that path did not finish.
                if (Build.VERSION.SDK_INT >= 28) {
                    activity.recreate();
                    recreated = true;
                } else if (ActivityRecreator.useRelaunch() && ActivityRecreator.relaunchMethod == null) {
                    // no relaunch method: falls back to recreate() below
                } else if (ActivityRecreator.stopMethodCompat != null || ActivityRecreator.stopMethod != null) {
                    try {
                        Object token = ActivityRecreator.tokenField.get(activity);
                        // Without a token or main-thread object the reflective path is skipped and
                        // recreated stays false, so recreate() runs below.
                        if (token != null) {
                            Object instrumentation = ActivityRecreator.mainThreadField.get(activity);
                            if (instrumentation != null) {
                                Application application = activity.getApplication();
                                ActivityRecreator.LifecycleCheckCallbacks callback =
                                        new ActivityRecreator.LifecycleCheckCallbacks(activity);
                                // The lifecycle callback is registered before the relaunch so it
                                // sees the events that follow. Its unregistration is posted to the
                                // main handler on both success and failure.
                                application
                                        .registerActivityLifecycleCallbacks(callback);
                                Handler handler = ActivityRecreator.mainHandler;
                                // Posted before the unregister task, so the token check runs first
                                // on the main handler.
                                handler.post(new r1.TokenCheckRunnable(callback, token));
                                try {
                                    if (ActivityRecreator.useRelaunch()) {
                                        ActivityRecreator.relaunchMethod.invoke(instrumentation, token, null, null, 0, false, null,
                                                null, false, false);
                                    } else {
                                        activity.recreate();
                                    }
                                } catch (Throwable th) {
                                    ActivityRecreator.mainHandler.post(new r1.UnregisterCallbacksRunnable(application, callback));
                                    throw th;
                                }
                                handler.post(new r1.UnregisterCallbacksRunnable(application, callback));
                                recreated = true;
                            }
                        }
                    } catch (Throwable th) {
                        recreated = false;
                    }
                }
                if (!recreated) {
                    activity.recreate();
                }
            }
            break;

            case 2:
                androidx.lifecycle.w_2 chain = (androidx.lifecycle.w_2) target;
                androidx.lifecycle.w_2.b_2 marker = androidx.lifecycle.w_2.i;
                NullChecks.checkParameter(chain, "this$0");
                // ON_PAUSE is sent when b is zero, and c records it. ON_STOP follows only if a is
                // also zero and pause was sent, and d records it.
                if (chain.b == 0) {
                    chain.c = true;
                    chain.f.f(androidx.lifecycle.Lifecycle.Event.ON_PAUSE);
                }
                if (chain.a == 0 && chain.c) {
                    chain.f.f(androidx.lifecycle.Lifecycle.Event.ON_STOP);
                    chain.d = true;
                }
                break;

            case 3:
                m8.SurfaceTextureOutput output = (m8.SurfaceTextureOutput) target;
                Surface surface = output.surface;
                // Listeners hear of the release only if a surface exists, and before the texture
                // and surface are freed.
                if (surface != null) {
                    for (m8.SurfaceTextureOutput.Listener listener : output.listeners) {
                        listener.onRelease();
                    }
                }
                SurfaceTexture texture = output.surfaceTexture;
                if (texture != null) {
                    texture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // Both fields are cleared, so a second run finds nothing and releases nothing
                // twice.
                output.surfaceTexture = null;
                output.surface = null;
                break;

            default: {
                jd.Dispatcher source = (jd.Dispatcher) target;
                Object obj = jd.Dispatcher.lock;
                source.stop(false);
            }
        }
    }

    public DeferredTaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
