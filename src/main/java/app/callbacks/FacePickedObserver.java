/*
 * Moves from the photo-pick screen to the requesting screen once a face has been picked. When the
 * flag is true and FirstFragment is current, it copies the picked face data and photo URI from the
 * pick-photo saved state into the requesting model's saved state, sends an analytics event, and
 * navigates with shared-element extras built from the selected views.
 */
package app.callbacks;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import com.valtelin.client.cartoon.profile.PrMainActivity;
import com.valtelin.client.cartoon.profile.p3d.R;

import java.util.Objects;

import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;

import app.analytics.AnalyticsEvent;
import app.core.UiUtils;

public final class FacePickedObserver implements androidx.lifecycle.Observer<Object> {
    public final PrMainActivity activity;
    public final NavController navController;
    public final Bundle args;

    public FacePickedObserver(PrMainActivity prMainActivity, NavController controller, Bundle bundle) {
        this.activity = prMainActivity;
        this.navController = controller;
        this.args = bundle;
    }

    @Override
    public final void onChanged(Object value) {
        PrMainActivity prMainActivity = this.activity;
        NavController controller = this.navController;
        Bundle bundle = this.args;
        Boolean picked = (Boolean) value;
        Objects.requireNonNull(prMainActivity);
        if (picked.booleanValue()) {
            Log.d("PrMainActivity", "picked face ");
            // Only navigates from FirstFragment; a true value seen on any other destination is
            // ignored, which also keeps it from navigating twice once the requesting screen is
            // shown.
            if (controller.getCurrentDestination().getId() == R.id.FirstFragment) {
                RequestingModel photoPickViewModel = prMainActivity.requestingModel;
                double[] face = (double[]) prMainActivity.pickPhotoModel.savedState.getLiveData("PickPhotoModel.KEY_FACE").getValue();
                // Copied into the requesting model before navigation, so its saved state holds the
                // values by the time the action runs.
                photoPickViewModel.savedState.set("RequestingModel.KEY_FACE", face);
                Uri uri = (Uri) prMainActivity.pickPhotoModel.getImageUri().getValue();
                prMainActivity.requestingModel.savedState.set("RequestingModel.KEY_PHOTO_URI", uri);
                ((AnalyticsEvent) UiUtils.getComponentManager().eventFactory.create(prMainActivity, "EVENT_FACE_PICKED")).send();
                Pair pair = prMainActivity.buildSharedElementExtras(prMainActivity.pickPhotoModel.selectedViews.getValue());
                Log.d("PrMainActivity", "options " + pair.second);
                Log.d("PrMainActivity", "extra:" + pair.first);
                // A copy of the activity's bundle is passed as arguments; pair.second carries the
                // NavOptions and pair.first the Navigator extras.
                controller.navigate(R.id.action_first_to_requestting, new Bundle(bundle), (NavOptions) pair.second, (Navigator.Extras) pair.first);
            }
        }
    }
}
