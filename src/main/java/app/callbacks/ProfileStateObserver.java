package app.callbacks;

import android.net.Uri;

import androidx.lifecycle.Observer;

import app.camera.ui.PickPhotoFragment2;

import com.valtelin.client.cartoon.profile.FirstFragment;

import java.util.Objects;

/**
 * With kind 0, holder is cast to FirstFragment and a non-null String becomes the toolbar title.
 * Any other kind handles a Boolean pending flag on PickPhotoFragment2.
 */
public final class ProfileStateObserver implements Observer {

    public final PickPhotoFragment2 holder;
    public final int kind;

    public ProfileStateObserver(PickPhotoFragment2 holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onChanged(Object state) {
        switch (kind) {
            case 0:
                FirstFragment fragment = (FirstFragment) holder;
                String title = (String) state;
                Objects.requireNonNull(fragment);
                if (title != null) {
                    fragment.binding.toolbar.setTitle(title);
                    break;
                }
                break;
            default:
                PickPhotoFragment2 fragment2 = holder;
                Boolean pending = (Boolean) state;
                Objects.requireNonNull(fragment2);
                // When the flag is pending, getParentFragmentManager() runs and the flag is then reset
                // to false. A null value throws on unboxing.
                if (pending) {
                    Uri uri = (Uri) fragment2.viewModel.getImageUri().getValue();
                    fragment2.getParentFragmentManager();
                    fragment2.viewModel.setFacePickEnabled(false);
                }
        }
    }
}
