/*
 * Produces one face entry for a MediaStore image id as the body of an RxJava Single. A row already
 * in faceDao is reused with its cursor position updated. Otherwise the image is decoded at reduced
 * size, landmarks are detected, and a new entry holding the count is stored before it is emitted.
 * Decoding and detection run on whatever thread subscribes.
 */
package app.camera.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Size;

import com.valtelin.client.component.fragment.FaceCursor;

import app.retina.LandmarkDetector;
import app.retina.RetinaDetector;
import app.util.BitmapUtil;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class FaceThumbnailEmitter implements SingleOnSubscribe<FaceCursor.FaceItem> {
    public final FaceCursor faceCursor;

    public final int mediaId;

    public final int index;

    @Override
    public final void subscribe(SingleEmitter<FaceCursor.FaceItem> emitter) throws Exception {
                FaceCursor.FaceItem item = faceCursor.faceDao.find(mediaId);
                if (item != null) {
                    // Only the position is refreshed; a stored row skips decoding and detection.
                    item.cursorPosition = index;
                }
                else {
                    final Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Integer.toString(mediaId));
                    // 512x512 is the target size passed to decodeSampled, which keeps detection
                    // off full-size bitmaps.
                    final Bitmap photo = BitmapUtil.decodeSampled(faceCursor.context, uri, new Size(512, 512));
                    LandmarkDetector detector = FaceCursor.detector;
                    Context context = faceCursor.context;
                    // detector is cast to RetinaDetector, so any other LandmarkDetector type fails
                    // here with ClassCastException.
                    double[][] landmarks = ((RetinaDetector) detector).detectLandmarks(context, photo);
                    // The number of rows in the landmarks array becomes the count, and a null
                    // result gives 0.
                    int count = landmarks != null ? landmarks.length : 0;
                    item = new FaceCursor.FaceItem(index, mediaId, count);
                    // The item is stored before it is emitted, so the next lookup for this id
                    // finds it.
                    faceCursor.faceDao.insert(item);
                }
                emitter.onSuccess(item);
    }

    public FaceThumbnailEmitter(final FaceCursor faceCursor, final int mediaId, final int index) {
        this.faceCursor = faceCursor;
        this.mediaId = mediaId;
        this.index = index;
    }
}
