/*
 * Adapts one target object to many single-method callback interfaces, each method casting target
 * to the type it needs, so an instance works only through the interface its target fits. The
 * callbacks pass results onward: completers are stored for later, task outcomes are copied to a
 * completion source, fragment results are forwarded upward and menu clicks become navigation.
 */
package app.camera.session;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import android.view.MotionEvent;

import androidx.appcompat.widget.Toolbar;
import androidx.camera.camera2.internal.Camera2CapturePipeline;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.util.Predicate;
import androidx.fragment.app.FragmentResultListener;
import androidx.navigation.fragment.NavHostFragment;

import app.editor.state.EraseMaskState;
import app.items.SelectItem;

import com.github.chrisbanes.ljphotoview.OnSingleFlingListener;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.valtelin.client.cartoon.profile.PrThemeListFragment;
import com.valtelin.client.cartoon.profile.p3d.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

/**
 * One class serving several single-method interfaces. Only attachCompleter reads kind; every other
 * method casts target to the type it expects (onFling: an EraseMaskState, as kind 7).
 */
public final class CallbackAdapter
        implements CallbackToFutureAdapter.Resolver, Rotator.Callback, Toolbar.OnMenuItemClickListener,
        TabLayoutMediator.TabConfigurationStrategy, FragmentResultListener, Predicate,
        Continuation, OnSingleFlingListener {
    public final Object target;
    public final int kind;

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (kind) {
            case 0:
                ((Camera2CapturePipeline.ResultListener) target).completer = completer;
                // The returned string is the label CallbackToFutureAdapter attaches to the future
                // for debugging.
                return "waitFor3AResult";

            default:
                ((AtomicReference) target).set(completer);
                return "Terminate InputBuffer";
        }
    }

    @Override
    public final boolean test(Object inst) {
        // Two items match when their keys are equal; a null key on the tested item throws
        // NullPointerException.
        return ((SelectItem) inst).key.equals(((SelectItem) target).key);
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // The list must hold an entry for every position, e.g. three titles for three tabs, or get
        // throws.
        tab.setText((CharSequence) ((List) target).get(position));
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle result) {
        app.camera.ui.PickPhotoFragment fragment = (app.camera.ui.PickPhotoFragment) target;
        Objects.requireNonNull(fragment);
        Log.d("PickPhotoFragment", "result ++++++++++++++++++++++++++++");
        Bundle data = new Bundle();
        // The URI is copied from RESULT_KEY_URI to KEY_URI and passed up under
        // PickPhotoFragment.RESULT_VIDEO; a missing entry is passed on as null.
        data.putParcelable("KEY_URI",
                result.getParcelable("RESULT_KEY_URI"));
        fragment.getParentFragmentManager().setFragmentResult("PickPhotoFragment.RESULT_VIDEO", data);
    }

    @Override
    public final void onCycle() {
        SpinRenderer renderer = (SpinRenderer) target;
        Objects.requireNonNull(renderer);
        // Math.random gives a value in [0, 1), so the angle lies in [0, 360), e.g. 0.25 gives 90
        // degrees.
        renderer.angle = (float) (Math.random() * 360.0d);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        PrThemeListFragment fragment = (PrThemeListFragment) target;
        Objects.requireNonNull(fragment);
        // Only the settings item is consumed; any other item returns false so other handlers can
        // take it.
        if (item.getItemId() == R.id.menu_settings) {
            NavHostFragment.findNavController(fragment).navigate(R.id.action_goto_preferences, null, null, null);
            return true;
        }
        return false;
    }

    @Override
    public final Object then(Task future) {
        TaskCompletionSource completer = (TaskCompletionSource) target;
        // A failed task with no exception, such as a cancelled one, leaves the completer unset.
        if (future.isSuccessful()) {
            completer.setResult(future.getResult());
        } else if (future.getException() != null) {
            completer.setException(future.getException());
        }

        // The continuation's own value is always null; the outcome reaches callers only through
        // the completion source.
        return null;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        EraseMaskState state = (EraseMaskState) target;
        // While the mask is being erased a fling is part of a stroke, so it is consumed and the
        // image stays put.
        return state.active;
    }

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
