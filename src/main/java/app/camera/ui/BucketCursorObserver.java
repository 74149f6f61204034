/*
 * Reloads the media grid whenever the selected bucket id changes. It queries the MediaStore for
 * images, or for videos when mediaType is 1, and can wrap the result in a FaceCursor that detects
 * faces. It then swaps the cursor into the adapter and, once per fragment, restores a saved scroll
 * position. The fragment's faceCursor field holds the current face cursor, and the one it replaces
 * is closed.
 */
package app.camera.ui;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.valtelin.client.component.fragment.FaceCursor;
import com.valtelin.client.component.fragment.MediaPickFragment;

import java.util.concurrent.TimeUnit;

public final class BucketCursorObserver implements Observer<String> {
    public final MediaPickFragment fragment;
    public final MediaPickFragment.MediaAdapter adapter;

    public BucketCursorObserver(MediaPickFragment fragment, MediaPickFragment.MediaAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onChanged(String bucketId) {
        Log.d("CFPickFragment2", "selected bucket: " + bucketId);
        Context context = fragment.getContext();
        Cursor cursor;
        if (context == null) {
            // Without a context no query can run, so the adapter gets an empty cursor instead.
            cursor = new EmptyCursor();
        } else {
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            int mediaType = fragment.mediaType;
            if (mediaType == 1) {
                uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            }
            String[] projection = {"_id", "bucket_id", "bucket_display_name", "_data", "_size", "orientation", "mime_type",
                    "date_added"};
            // Video rows have a duration column in place of orientation; the other columns stay
            // the same.
            if (mediaType == 1) {
                projection = new String[]{"_id", "bucket_id", "bucket_display_name", "_data", "_size", "mime_type",
                        "date_added", "duration"};
            }
            String selection = null;
            String[] selectionArgs;
            // A null id or BUCKET_ID_ALL_ALBUM leaves the query unfiltered, so it spans all
            // buckets.
            if (bucketId != null && !"BUCKET_ID_ALL_ALBUM".equals(bucketId)) {
                selectionArgs = new String[]{bucketId};
                selection = "bucket_id = ?";
            } else {
                selectionArgs = null;
            }
            // For video only rows with a duration above 0 match, within the bucket if one is
            // chosen.
            if (fragment.mediaType == 1) {
                // For example, bucket 42 gives the selection "bucket_id = ? AND duration > ?" with
                // arguments {"42", "0"}, while all albums give "duration > ?" with {"0"}.
                selectionArgs = selection == null ? new String[]{"0"} : new String[]{bucketId, "0"};
                selection = selection == null ? "duration > ?" : selection + " AND duration > ?";
            }
            boolean faceOnly = fragment.pickPhotoModel.savedState.getLiveData("PickPhotoModel.ARG_PARAM_WITH_FACE_ONLY", Boolean.FALSE).getValue();
            // Rows come back newest first, ordered by date_added.
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, "date_added desc");
            if (faceOnly) {
                // a second cursor over the same rows is used for face detection
                Cursor rowCursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, "date_added desc");
                FaceCursor faceCursor = new FaceCursor(context, cursor, rowCursor);
                cursor = faceCursor;
                faceCursor.start();
                if (fragment.selectedPosition != null && faceCursor.getCount() <= fragment.selectedPosition.intValue()) {
                    faceCursor.visiblePosition = fragment.selectedPosition;
                }
                // FaceLoadListener refreshes one grid item as each face result arrives, but only
                // while this cursor is still the one shown.
                faceCursor.faceDetectListener = new FaceLoadListener(fragment, faceCursor);
                // The previous face cursor is closed only after the field points at the new one.
                FaceCursor previous = fragment.faceCursor;
                fragment.faceCursor = faceCursor;
                if (previous != null) {
                    previous.close();
                }
            }
        }
        adapter.swapCursor(cursor);
        Log.d("CFPickFragment2", "before invalidate");
        adapter.notifyDataSetChanged();
        fragment.pickPhotoModel.savedState.getLiveData("PickPhotoModel.ARG_PARAM_WITH_FACE_ONLY", Boolean.FALSE).getValue().booleanValue();
        // scrollRestored makes the position restore run once, although the bucket may change many
        // times.
        if (fragment.selectedPosition != null && !fragment.scrollRestored) {
            fragment.scrollRestored = true;
            // postpone the parent's enter transition for 500 ms
            Fragment parent = fragment.getParentFragment();
            TimeUnit unit = TimeUnit.MILLISECONDS;
            parent.postponeEnterTransition(500L, unit);
            int position = fragment.selectedPosition;
            // The scroll waits for the grid's next layout, when the items from the new cursor can
            // be found.
            fragment.recyclerView.addOnLayoutChangeListener(new ScrollToPositionListener(fragment, position));
        }
    }
}
