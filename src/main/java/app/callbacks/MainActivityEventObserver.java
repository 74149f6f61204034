/*
 * Turns integer event codes from the requesting model into navigation steps in the main activity.
 * Codes 1 to 4 each move on one screen, but only when the current destination is the expected one;
 * code 5 asks to exit the app through a confirmation dialog. After handling any nonzero code with
 * a current destination, the stored event is reset to 0, so 0 means nothing is pending.
 */
package app.callbacks;

import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import com.valtelin.client.cartoon.profile.PrMainActivity;
import com.valtelin.client.cartoon.profile.p3d.R;

import java.util.Objects;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class MainActivityEventObserver implements androidx.lifecycle.Observer<Object> {
    public final PrMainActivity activity;
    public final NavController navController;
    public final Bundle args;

    public MainActivityEventObserver(PrMainActivity prMainActivity, NavController controller, Bundle bundle) {
        activity = prMainActivity;
        navController = controller;
        args = bundle;
    }

    @Override
    public final void onChanged(Object value) {
        PrMainActivity prMainActivity = activity;
        NavController controller = navController;
        Bundle bundle = args;
        Integer event = (Integer) value;
        Objects.requireNonNull(prMainActivity);
        // Null and 0 are both ignored; 0 is the reset value written at the end.
        if (event != null) {
            int code = event;
            Log.d("PrMainActivity", "evnet:" + code);
            if (code != 0) {
                NavDestination destination = controller.getCurrentDestination();
                // Without a current destination nothing is handled and the event is not reset, so
                // it stays pending.
                if (destination != null) {
                    int destinationId = destination.getId();
                    if (code == 1) {
                        // Returning here also skips the reset below, so a code that arrives on the
                        // wrong screen stays stored until it is handled or overwritten.
                        if (destinationId != R.id.SecondFragment) {
                            return;
                        }

                        // buildSharedElementExtras returns a Pair whose first holds the Navigator
                        // extras and whose second holds the NavOptions, matching the casts below.
                        Pair pair = prMainActivity.buildSharedElementExtras(prMainActivity.requestingModel.sharedElements.getValue());
                        // Each navigation gets a fresh Bundle copied from the activity's
                        // arguments.
                        controller.navigate(R.id.action_requesting_to_list_preview,
                                new Bundle(bundle),
                                (NavOptions) pair.second,(Navigator.Extras)pair.first);
                    }
                    else if (code == 2) {
                        if (destinationId != R.id.PrListPreviewFragment) {
                            return;
                        }

                        Pair pair = prMainActivity.buildSharedElementExtras(prMainActivity.requestingModel.sharedElements.getValue());
                        controller.navigate(R.id.action_list_to_item,
                                new Bundle(bundle),
                                (NavOptions)pair.second,(Navigator.Extras)pair.first);
                    } else if (code == 3) {
                        if (destinationId != R.id.PrItemPreviewFragment) {
                            return;
                        }

                        Pair pair = prMainActivity.buildSharedElementExtras(prMainActivity.requestingModel.sharedElements.getValue());
                        controller.navigate(R.id.action_item_to_editor,
                                new Bundle(bundle),
                                (NavOptions)pair.second,(Navigator.Extras)pair.first);
                    } else if (code == 4) {
                        if (destinationId != R.id.ThemeListFragment) {
                            return;
                        }

                        // Code 4 goes to the first screen with no arguments, options or extras.
                        prMainActivity.buildSharedElementExtras(prMainActivity.requestingModel.sharedElements.getValue());
                        controller.navigate(R.id.action_theme_list_to_first,
                                null,
                                null,
                                null);
                    } else if (code == 5) {
                        // exit app
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(prMainActivity,0);
                        builder.setTitle(R.string.title_exit);
                        // The message takes the app name as its format argument.
                        builder.setMessage(prMainActivity.getString(R.string.msg_q_exit_app,prMainActivity.getString(R.string.app_name)));
                        // The confirm button's listener receives the activity; the dialog is shown
                        // right away without being stored.
                        builder.setNegativeButton(R.string.btn_cancel,DismissDialogClickListener.DISMISS_LISTENER)
                                .setPositiveButton(R.string.btn_confirm_exit,new ExitDialogClickListener(prMainActivity))
                                .create()
                                .show();
                    }
                    // Reached for each code from 1 to 5 that passed its destination check, and for
                    // any other nonzero code; writing 0 marks the event consumed.
                    prMainActivity.requestingModel.savedState.set("RequestingModel.KEY_EVENT", 0);
                }
            }
        }
    }
}
