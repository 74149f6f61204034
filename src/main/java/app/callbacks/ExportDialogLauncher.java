package app.callbacks;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import app.camera.ui.SaveMediaSheet;

import com.valtelin.client.cartoon.profile.ExportSheetFragment;

public final class ExportDialogLauncher implements pg.l_2 {
    public final ExportSheetFragment fragment;

    public ExportDialogLauncher(
final ExportSheetFragment fragment
    ) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ExportSheetFragment fragment = this.fragment;
        Bitmap bitmap = (Bitmap) obj;
        int DEFAULT_SHAPE = ExportSheetFragment.DEFAULT_SHAPE;
        // v0 runs before the sheet is shown, and the sheet is added under the tag "list_export".
        fragment.v0();
        Log.d("PrExportSheet", "loading done exporting");
        // Building the drawable with the fragment's Resources makes it take the display density.
        SaveMediaSheet.fromDrawable(new BitmapDrawable(fragment.i0().getResources(), bitmap)).B0(fragment.v(), "list_export");
        return null;
    }
}
