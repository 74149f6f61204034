package app.callbacks;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import app.camera.ui.SaveMediaSheet;

import kotlin.jvm.functions.Function1;

import com.valtelin.client.cartoon.profile.ExportSheetFragment;

public final class ExportDialogLauncher implements Function1 {
    public final ExportSheetFragment fragment;

    public ExportDialogLauncher(
final ExportSheetFragment fragment
    ) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        // dismiss clears the sheet's Glide request, which takes its bitmap back: the export keeps a copy.
        Bitmap bitmap = ((Bitmap) value).copy(Bitmap.Config.ARGB_8888, false);
        // dismiss runs before the sheet is shown, and the sheet is added under the tag "list_export".
        fragment.dismiss();
        Log.d("PrExportSheet", "loading done exporting");
        // Building the drawable with the fragment's Resources makes it take the display density.
        SaveMediaSheet.fromDrawable(new BitmapDrawable(fragment.requireContext().getResources(), bitmap)).show(fragment.getParentFragmentManager(), "list_export");
        return null;
    }
}
