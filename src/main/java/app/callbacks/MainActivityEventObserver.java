package app.callbacks;

import android.os.Bundle;
import android.util.Pair;

import com.valtelin.client.cartoon.profile.PrMainActivity;
import com.valtelin.client.cartoon.profile.p3d.R;

import java.util.Objects;

import app.dialog.AlertDialogBuilder;
import app.navigation.Destination;
import app.navigation.FragmentNavigation;
import app.navigation.NavigationController;
import app.navigation.NavigationOptions;

/**
 * Handles integer event codes from the requesting model. Each code navigates only when the current
 * screen is its expected source, so a repeated code does nothing.
 */
public final class MainActivityEventObserver implements androidx.lifecycle.u_2 {
    public final PrMainActivity activity;
    public final NavigationController navController;
    public final Bundle args;

    public MainActivityEventObserver(PrMainActivity prMainActivity, NavigationController controller, Bundle bundle) {
        activity = prMainActivity;
        navController = controller;
        args = bundle;
    }

    @Override
    public final void b(Object obj) {
        PrMainActivity prMainActivity = activity;
        NavigationController controller = navController;
        Bundle bundle = args;
        Integer integer = (Integer) obj;
        boolean running = PrMainActivity.sRunning;
        Objects.requireNonNull(prMainActivity);
        // Null and 0 are ignored. 0 is also the value written back once a code is handled.
        if (integer != null) {
            int i = integer;
            androidx.activity.w_2.c("evnet:", i, "PrMainActivity");
            if (i != 0) {
                Destination destination = controller.getCurrentDestination();
                // With no current destination the code is not reset and stays pending.
                if (destination != null) {
                    int destinationId = destination.id;
                    if (i == 1) {
                        // Returning here skips the reset at the end, so the code stays stored.
                        if (destinationId != R.id.SecondFragment) {
                            return;
                        }

                        Pair pair = prMainActivity.buildSharedElementExtras(prMainActivity.requestingModel.faceCrops.d());
                        // The bundle is copied for each navigation, so the target screen never
                        // shares the stored args object.
                        controller.navigate(R.id.action_requesting_to_list_preview,
                                new Bundle(bundle),
                                (NavigationOptions) pair.second,(FragmentNavigation.Extras)pair.first);
                    }
                    else if (i == 2) {
                        if (destinationId != R.id.PrListPreviewFragment) {
                            return;
                        }

                        Pair pair = prMainActivity.buildSharedElementExtras(prMainActivity.requestingModel.faceCrops.d());
                        controller.navigate(R.id.action_list_to_item,
                                new Bundle(bundle),
                                (NavigationOptions)pair.second,(FragmentNavigation.Extras)pair.first);
                    } else if (i == 3) {
                        if (destinationId != R.id.PrItemPreviewFragment) {
                            return;
                        }

                        Pair pair = prMainActivity.buildSharedElementExtras(prMainActivity.requestingModel.faceCrops.d());
                        controller.navigate(R.id.action_item_to_editor,
                                new Bundle(bundle),
                                (NavigationOptions)pair.second,(FragmentNavigation.Extras)pair.first);
                    } else if (i == 4) {
                        if (destinationId != R.id.ThemeListFragment) {
                            return;
                        }

                        prMainActivity.buildSharedElementExtras(prMainActivity.requestingModel.faceCrops.d());
                        // The theme list goes back to the first screen with no args, options or
                        // extras.
                        controller.navigate(R.id.action_theme_list_to_first,
                                null,
                                null,
                                null);
                    } else if (i == 5) {
                        // exit app
                        AlertDialogBuilder builder = new AlertDialogBuilder(prMainActivity,0);
                        builder.setTitle(R.string.title_exit);
                        builder.a.g = prMainActivity.getString(R.string.msg_q_exit_app,prMainActivity.getString(R.string.app_name));
                        builder.setNegativeButton(R.string.btn_cancel,DismissDialogClickListener.DISMISS_LISTENER)
                                .setPositiveButton(R.string.btn_confirm_exit,new ExitDialogClickListener(prMainActivity))
                                .create()
                                .show();
                    }
                    // Reached for codes 1 to 5 and for unknown codes above 5, so each handled
                    // event is consumed once.
                    prMainActivity.requestingModel.savedState.e("RequestingModel.KEY_EVENT", 0);
                }
            }
        }
    }
}
