/*
 * Observes two Boolean flags, chosen by kind. Kind 0 sends a pick-photo analytics event when a
 * photo is picked. Any other kind, once its flag turns true, either navigates on through the
 * gallery action with the fragment's start arguments or pops the back stack, then clears
 * videoEnabled.
 */
package app.callbacks;

import android.content.Context;

import com.valtelin.client.cartoon.profile.FirstFragment;
import com.valtelin.client.cartoon.profile.p3d.R;

import java.util.Objects;

import app.analytics.AnalyticsEvent;
import app.camera.ui.PickPhotoFragment2;
import app.core.UiUtils;

public final class GalleryObserver implements androidx.lifecycle.Observer {
    public final int kind;
    public final PickPhotoFragment2 target;

    public GalleryObserver(PickPhotoFragment2 fragment,int kind) {
        this.kind = kind;
        this.target = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: {
                FirstFragment fragment = (FirstFragment) target;
                Boolean picked = (Boolean) value;
                Objects.requireNonNull(fragment);
                if (picked.booleanValue()) {
                    Context context = fragment.requireContext();
                    ((AnalyticsEvent) UiUtils.getComponentManager().eventFactory.create(context, "EVENT_PICK_PHOTO")).send();
                }
                return;
            }
            default: {
                PickPhotoFragment2 fragment = target;
                Boolean granted = (Boolean) value;
                Objects.requireNonNull(fragment);
                if (granted) {
                    // getStartFromCamera decides the route: true goes forward through
                    // dg_action_gallery, false returns to the previous screen. A null value throws
                    // when unboxed.
                    Boolean pendingCamera = (Boolean) fragment.viewModel.getStartFromCamera().getValue();
                    if (pendingCamera) {
                        int actionId = R.id.dg_action_gallery;
                        fragment.navController.navigate(actionId,fragment.startArgs,null,null);
                    } else {
                        fragment.navController.popBackStack();
                    }
                    // Cleared after either route.
                    fragment.viewModel.videoEnabled.setValue(Boolean.FALSE);
                }
                return;
            }
        }
    }
}
