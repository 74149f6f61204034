/*
 * Opens the album-picking sheet when the button is clicked. The fragment's view-model owner name
 * goes into the sheet's arguments under KEY_VIEW_MODEL_STORE_OWNER before it is shown in the child
 * fragment manager. A show attempted at a moment the framework rejects is logged, not thrown.
 */
package app.callbacks;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.ads.ui.ViewModelUtils.OwnerType;
import app.measurement.Logger;
import app.photopick.SelectAlbumSheet;

import com.valtelin.client.cartoon.profile.FirstFragment;

import java.util.Objects;

public final class AlbumClickListener implements View.OnClickListener {
    public final FirstFragment fragment;

    public AlbumClickListener(FirstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Objects.requireNonNull(fragment);
        Logger.logEvent("SelectAlbumSheet.show");
        try {
            OwnerType owner = fragment.viewModelStoreOwner;
            SelectAlbumSheet sheet = new SelectAlbumSheet();
            Bundle bundle = new Bundle();
            bundle.putString("KEY_VIEW_MODEL_STORE_OWNER", owner.name);
            sheet.setArguments(bundle);
            // FragmentManager throws IllegalStateException when it shows a sheet after the
            // fragment's state is saved; the catch below logs it, so that click does nothing
            // instead of crashing.
            sheet.show(fragment.getChildFragmentManager(), "ALBUM");
        } catch (IllegalStateException e) {
            Log.e("FirstFragment", "maybe caused clicking the button after savedInstanceState", e);
        }
    }
}
