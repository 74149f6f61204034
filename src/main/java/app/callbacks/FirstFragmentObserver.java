/*
 * Reacts to two LiveData streams, chosen by kind. Kind 0 takes the pick-state string and updates
 * the subtitle, the album button's visibility and analytics for gallery, camera and face picking.
 * Any other kind opens the camera when the ready flag turns true and then clears that flag.
 */
package app.callbacks;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.valtelin.client.cartoon.profile.FirstFragment;
import com.valtelin.client.cartoon.profile.p3d.R;

import java.util.Objects;

import app.analytics.AnalyticsEvent;
import app.camera.ui.PickPhotoFragment2;
import app.core.UiUtils;

public final class FirstFragmentObserver implements androidx.lifecycle.Observer {
    public final int kind;
    public final PickPhotoFragment2 target;

    public FirstFragmentObserver(PickPhotoFragment2 fragment,int kind) {
        this.kind = kind;
        this.target = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: {
                FirstFragment fragment = (FirstFragment) target;
                String state = (String) value;
                Objects.requireNonNull(fragment);
                Log.d("FirstFragment", "state:" + state);
                // The literal is compared first, so a null state matches no branch and only the
                // log runs.
                if ("STATE_GALLERY".equals(state)) {
                    fragment.subtitleLiveData.setValue(fragment.getString(R.string.title_pick_from_gallery));
                    fragment.binding.fabAlbum.setVisibility(View.VISIBLE);
                } else if ("STATE_CAMERA".equals(state)) {
                    fragment.subtitleLiveData.setValue(fragment.getString(R.string.title_pick_from_camera));
                    Context context = fragment.requireContext();
                    ((AnalyticsEvent) UiUtils.getComponentManager().eventFactory.create(context, "EVENT_GOTO_CAMERA")).send();
                    // INVISIBLE, so the hidden button still keeps its layout space. Gallery shows it
                    // again with VISIBLE.
                    fragment.binding.fabAlbum.setVisibility(View.INVISIBLE);
                } else if ("STATE_PICK_FACE".equals(state)) {
                    Log.d("FirstFragment", "goto pickface");
                    fragment.subtitleLiveData.setValue(fragment.getString(R.string.title_pick_face));
                    Context context = fragment.requireContext();
                    ((AnalyticsEvent) UiUtils.getComponentManager().eventFactory.create(context, "EVENT_GOTO_PICKFACE")).send();
                    fragment.binding.fabAlbum.setVisibility(View.INVISIBLE);
                }
                // Any other state string leaves the subtitle and the button as they were.
                return;
            }
            default: {
                PickPhotoFragment2 fragment = target;
                Boolean ready = (Boolean) value;
                Objects.requireNonNull(fragment);
                // Unboxing a null value would throw here.
                if (ready) {
                    fragment.openCamera();
                    // Reset to false after opening, so the camera opens once per true value and
                    // not again when the value is delivered again.
                    fragment.viewModel.cameraEnabled.setValue(Boolean.FALSE);
                }
                return;
            }
        }
    }
}
