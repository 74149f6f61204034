package app.camera.session;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.view.Surface;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ProcessLifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

/**
 * Deferred task chosen by kind. Kind 0 runs the target, 1 recreates an Activity, 2 dispatches
 * pause/stop, 3 releases a surface output, and any other kind stops a dispatcher.
 */
public final class DeferredTaskRunnable implements Runnable {
    public final Object target;
    public final int kind;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((Runnable) target).run();
                break;

            case 1: {
                Activity activity = (Activity) target;

                // A finishing activity is never recreated.
                if (activity.isFinishing()) {
                    break;
                }

                // From API 28 the platform recreate() is used directly. Older levels go through
                // androidx's ActivityRecreator (relaunch or stop path, with plain recreate() where
                // that path does not finish); its internals are private, and
                // ActivityCompat.recreate is their public entry.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    activity.recreate();
                } else {
                    ActivityCompat.recreate(activity);
                }
            }
            break;

            case 2:
                ProcessLifecycleOwner owner = (ProcessLifecycleOwner) target;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // ON_PAUSE is sent when no activity is resumed, and is recorded as sent. ON_STOP
                // follows only if no activity is started either and pause was sent, and is recorded.
                owner.dispatchPauseIfNeeded$lifecycle_process_release();
                owner.dispatchStopIfNeeded$lifecycle_process_release();
                break;

            case 3:
                SurfaceTextureOutput output = (SurfaceTextureOutput) target;
                Surface surface = output.surface;
                // Listeners hear of the release only if a surface exists, and before the texture
                // and surface are freed.
                if (surface != null) {
                    for (SurfaceTextureOutput.Listener listener : output.listeners) {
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
                Dispatcher dispatcher = (Dispatcher) target;
                dispatcher.stop(false);
            }
        }
    }

    public DeferredTaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
