package app.camera.session;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.fragment.NavHostFragment;

import com.valtelin.client.cartoon.profile.PrThemeListFragment;
import com.valtelin.client.cartoon.profile.p3d.R;
import com.valtelin.client.component.fragment.CFPickMediaFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

/**
 * One class serving several single-method interfaces. Only attachCompleter reads kind; every other
 * method casts target to the type it expects.
 */
public final class CallbackAdapter
        implements h1.FutureAdapter.Resolver, v5.Rotator.Callback, Toolbar.OnMenuItemClickListener,
        com.google.android.material.tabs.c_2.b_2, androidx.fragment.app.f0_2, d6.Selection.Filter,
        i7.Matcher, ia.TaskContinuation {
    public final Object target;
    public final int kind;

    @Override
    public final Object attachCompleter(h1.FutureAdapter.Completer completer) {
        switch (kind) {
            case 0:
                ((CapturePipeline.ResultWaiter) target).completer = completer;
                return "waitFor3AResult";

            default:
                ((AtomicReference) target).set(completer);
                return "Terminate InputBuffer";
        }
    }

    @Override
    public final boolean matches(Object inst) {
        int i = v6.ItemListFragment.D0;
        // Items match by key equality. The cast throws if inst is not a SelectItem.
        return ((n6.SelectItem) inst).key.equals(((n6.SelectItem) target).key);
    }

    @Override
    public final void e(TabLayout.f_2 tab, int position) {
        int i = CFPickMediaFragment.Z;
        // target holds the tab titles, and position must be a valid index into it.
        tab.a((CharSequence) ((List) target).get(position));
    }

    @Override
    public final void a(String requestKey, Bundle result) {
        app.camera.ui.PickPhotoFragment fragment = (app.camera.ui.PickPhotoFragment) target;
        int i = app.camera.ui.PickPhotoFragment.v0;
        Objects.requireNonNull(fragment);
        Log.d("PickPhotoFragment", "result ++++++++++++++++++++++++++++");
        Bundle data = new Bundle();
        // Passes the picked URI on under a different key and result name. If the entry is missing,
        // null is forwarded.
        data.putParcelable("KEY_URI",
                result.getParcelable("RESULT_KEY_URI"));
        fragment.v().f0("PickPhotoFragment.RESULT_VIDEO", data);
    }

    @Override
    public final void onCycle() {
        v5.SpinRenderer renderer = (v5.SpinRenderer) target;
        Objects.requireNonNull(renderer);
        // Math.random() lies in [0, 1), so each cycle starts at an angle in [0, 360).
        renderer.angle = (float) (Math.random() * 360.0d);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        PrThemeListFragment fragment = (PrThemeListFragment) target;
        int i = PrThemeListFragment.x0;
        Objects.requireNonNull(fragment);
        // Only the settings item is handled. Returning false leaves other items to other handlers.
        if (item.getItemId() == R.id.menu_settings) {
            NavHostFragment.v0(fragment).n(R.id.action_goto_preferences, null, null, null);
            return true;
        }
        return false;
    }

    @Override
    public final Object then(ia.PendingTask future) {
        ia.TaskCompletion completer = (ia.TaskCompletion) target;
        ExecutorService service = sc.SharedExecutors.executor;
        // Success completes with the result and failure fails with its error. A task with neither
        // leaves the completion untouched, and the method always returns null.
        if (future.succeeded()) {
            completer.complete(future.result());
        } else if (future.failure() != null) {
            completer.fail(future.failure());
        }

        return null;
    }

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
