/*
 * Receives the image chosen in the child PickPhotoFragment. It stores the image's URI in
 * PickPhotoModel and sets the busy flag so observers of the model can react. When face picking is
 * off, it closes the sheet first.
 */
package app.photopick;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentResultListener;

public final class PickPhotoResultListener implements FragmentResultListener {
    public final boolean enablePickFace;
    public final PickPhotoSheet sheet;

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        PickPhotoSheet pickPhotoSheet = this.sheet;
        // dismiss is skipped when face picking is enabled; face results arrive under their own keys.
        if (!this.enablePickFace) {
            pickPhotoSheet.dismiss();
        }
        // A bundle without "KEY_URI" yields null, which is stored as it is.
        Uri uri = (Uri) bundle.getParcelable("KEY_URI");
        pickPhotoSheet.pickPhotoModel.setImageUri(uri);
        Log.d("PickPhotoSheet", "result================" + uri);
        pickPhotoSheet.pickPhotoModel.setBusy(true);
    }

    public PickPhotoResultListener(PickPhotoSheet sheet, boolean enablePickFace) {
        this.sheet = sheet;
        this.enablePickFace = enablePickFace;
    }
}
