/*
 * Starts an export: records an analytics event with the chosen shape, then has Glide decode the
 * stored image bytes into a bitmap shaped to match. Shape 2 gets a square center crop, shape 1 a
 * circle crop, and any other shape the plain image.
 */
package app.callbacks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.valtelin.client.cartoon.profile.ExportSheetFragment;

import app.analytics.AnalyticsEvent;
import app.core.UiUtils;

/**
 * On click, logs the export and decodes the image bytes into a bitmap. The result reaches
 * ExportDialogLauncher through BitmapTarget.
 */
public final class ExportClickListener implements View.OnClickListener {
    public final ExportSheetFragment exportSheet;
    public final byte[] imageBytes;

    public ExportClickListener(ExportSheetFragment exportSheetFragment, byte[] bytes) {
        this.exportSheet = exportSheetFragment;
        this.imageBytes = bytes;
    }

    @Override
    public final void onClick(View view) {
        ExportSheetFragment sheet = this.exportSheet;
        byte[] bytes = this.imageBytes;
        // Unboxes the shape LiveData value, so a null value throws here.
        int shape = sheet.dataViewModel.getShape().getValue();
        Context context = view.getContext();
        AnalyticsEvent event = (AnalyticsEvent) UiUtils.getComponentManager().eventFactory.create(context, "EVENT_ITEM_EXPORT");
        event.put("index", shape);
        event.send();
        Log.d("PrExportSheet", "start load bitmap");
        ExportDialogLauncher bitmapReadyCallback = new ExportDialogLauncher(sheet);
        BitmapTarget bitmapTarget = new BitmapTarget(bitmapReadyCallback);
        RequestBuilder<Bitmap> request = Glide.with(sheet).asBitmap().load(bytes);
        if (2 == shape) {
            // centerCrop fills the target's size, the picture's own unless a square one is given.
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            // Reads only the size, without allocating pixels; for a 1200 x 800 image this gives
            // 1200 and 800, so override(800) yields an 800 x 800 center crop.
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
            request = request.centerCrop().override(Math.min(bounds.outWidth, bounds.outHeight));
        } else if (1 == shape) {
            request = request.circleCrop();
        }
        // Glide.with(sheet) ties the load to the sheet's lifecycle, so it is cancelled if the
        // sheet is destroyed first.
        request.into(bitmapTarget);
    }
}
