package app.callbacks;

import android.net.Uri;

import androidx.lifecycle.Observer;

import app.camera.ui.PickPhotoFragment2;

import com.valtelin.client.cartoon.profile.FirstFragment;

import java.util.Objects;

/**
 * With kind 0, target is cast to FirstFragment and a non-null String becomes the toolbar title.
 * Any other kind handles a Boolean pending flag on PickPhotoFragment2.
 */
public final class ProfileStateObserver implements Observer {

    public final PickPhotoFragment2 target;
    public final int kind;

    public ProfileStateObserver(PickPhotoFragment2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object state) {
        switch (kind) {
            case 0:
                FirstFragment fragment = (FirstFragment) target;
                String title = (String) state;
                Objects.requireNonNull(fragment);
                if (title != null) {
                    fragment.binding.toolbar.setTitle(title);
                    break;
                }
                break;
            default:
                PickPhotoFragment2 pickFragment = target;
                Boolean pending = (Boolean) state;
                Objects.requireNonNull(pickFragment);
                // When the flag is pending, getParentFragmentManager() runs and the flag is then reset
                // to false. A null value throws on unboxing.
                if (pending) {
                    Uri uri = (Uri) pickFragment.viewModel.getImageUri().getValue();
                    pickFragment.getParentFragmentManager();
                    pickFragment.viewModel.setFacePickEnabled(false);
                }
        }
    }
}
