/*
 * Copies a face-pick result from its bundle into the sheet's PickPhotoModel, right after closing
 * the sheet.
 */
package app.camera.session;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import app.photopick.PickPhotoSheet;

/**
 * Takes "PickPhotoFragment.RESULT_IMAGE_ON_FACE_PICKED": closes the sheet and stores the picture
 * and its picked face in the pick model, then sets galleryEnabled so its observers use them.
 */
public final class FacePickedListener implements FragmentResultListener {
    public final PickPhotoSheet sheet;

    public FacePickedListener(PickPhotoSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle bundle) {
        // Dismissal comes first; the model writes below still run within the same call.
        sheet.dismiss();
        sheet.pickPhotoModel.setImageUri((Uri) bundle.getParcelable("KEY_URI"));
        // Bundle.getDoubleArray gives null when KEY_PICKED_FACE is absent, so null is then stored
        // as the face.
        sheet.pickPhotoModel.savedState.set("PickPhotoModel.KEY_FACE", bundle.getDoubleArray("KEY_PICKED_FACE"));
        // Set last, after the Uri and the face are stored, so observers woken by it read the new
        // values.
        sheet.pickPhotoModel.galleryEnabled.setValue(true);
    }
}
