/*
 * Feeds the album grid. Position 0 is an entry covering every image, and each later position maps
 * to row position-1 of the bucket cursor that SelectAlbumSheet passes in. The first time a bucket
 * is bound, a second MediaStore query counts its images and takes the newest one's id as the
 * thumbnail. The resulting Album is stored in the shared map under its bucket id, so later binds
 * reuse it. Binding shows the name and count, loads the thumbnail with Glide, marks the entry
 * whose id matches the selected bucket id, and attaches an AlbumClickListener that records the
 * choice.
 */
package app.photopick;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.measurement.Logger;

import com.bumptech.glide.Glide;
import com.valtelin.client.cartoon.profile.p3d.R;

import g6.AlbumItemBinding;

import java.util.Map;

public final class AlbumAdapter extends RecyclerView.Adapter {
    /**
     * One row per bucket. It is read by position, so each bind moves the cursor before reading
     * columns.
     */
    public final Cursor cursor;
    public final int bucketNameColumn;
    public final int bucketIdColumn;
    public final Context context;
    /**
     * Maps each bucket id to its Album and is filled lazily during binding. The all-images entry
     * is stored under "BUCKET_ID_ALL_ALBUM".
     */
    public final Map<String, SelectAlbumSheet.Album> albumCache;
    /**
     * Base URI for the per-album queries and for thumbnail URIs, which append an image _id to it.
     */
    public final Uri imageUri;
    public final String[] projection;
    /**
     * Compared with each Album's bucketId, so the value "BUCKET_ID_ALL_ALBUM" highlights position
     * 0.
     */
    public final String selectedBucketId;
    /**
     * AlbumClickListener reads this to reach the shared model and to dismiss the sheet.
     */
    public final SelectAlbumSheet sheet;
    public final LayoutInflater inflater;

    @Override
    public final int getItemCount() {
        // first row is the "all albums" entry
        return this.cursor.getCount() + 1;
    }

    @Override
    @SuppressLint("DefaultLocale")
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        String bucketId;
        SelectAlbumSheet.AlbumViewHolder albumViewHolder = (SelectAlbumSheet.AlbumViewHolder) viewHolder;
        // Example: position 3 reads cursor row 2, while position 0 never touches the cursor.
        if (i == 0) {
            bucketId = "BUCKET_ID_ALL_ALBUM";
        } else {
            this.cursor.moveToPosition(i - 1);
            // The long id is turned into a string, the form used both as the cache key and as the
            // query argument below.
            bucketId = Long.toString(this.cursor.getLong(this.bucketIdColumn));
        }
        AlbumAdapter adapter = this;
        SelectAlbumSheet.Album album = (SelectAlbumSheet.Album) adapter.albumCache.get(bucketId);

        // The image queries run only on a cache miss, so scrolling back reuses stored counts and
        // thumbnails.
        if (album == null) {
            synchronized (this) {
                Uri uri;
                String bucketName = null;
                Cursor albumCursor = null;
                if (i == 0) {
                    bucketName = this.context.getString(R.string.title_all_album);
                    // With no selection the count covers every image under imageUri, and the
                    // newest-first order makes the first row the thumbnail image.
                    albumCursor = this.context.getContentResolver().query(this.imageUri, this.projection, null, null, "date_modified DESC");
                    albumCursor.moveToFirst();
                } else {
                    // The cursor still sits on row i-1 from the move above, so this reads the same
                    // bucket's name.
                    bucketName = this.cursor.getString(this.bucketNameColumn);
                    albumCursor = this.context.getContentResolver().query(this.imageUri, this.projection, "bucket_id = ?", new String[]{bucketId}, "date_modified DESC");
                    albumCursor.moveToFirst();
                }
                int count = albumCursor.getCount();
                uri = null;
                // A bucket with no rows keeps a null thumbnail URI.
                if (count > 0) {
                    // Example: an _id of 42 gives imageUri with "/42" appended.
                    uri = android.net.Uri.withAppendedPath(this.imageUri, Integer.toString(albumCursor.getInt(albumCursor.getColumnIndex("_id"))));
                }
                // Only the count and the URI outlive this cursor.
                albumCursor.close();
                SelectAlbumSheet.Album newAlbum = new SelectAlbumSheet.Album(bucketId, count, bucketName, uri);
                adapter.albumCache.put(bucketId, newAlbum);
                album = newAlbum;
            }
        }

        // Example: a bucket named Camera holding 12 images shows "Camera (12)".
        albumViewHolder.binding.title.setText(String.format("%s (%d)", new Object[]{album.bucketName, album.count}));
        Glide.with(albumViewHolder.binding.image).load(album.thumbnailUri).centerCrop().into(albumViewHolder.binding.image);

        // A view holder can be reused across rows, so both branches set both views.
        if (album.bucketId.equals(this.selectedBucketId)) {
            albumViewHolder.binding.titleBg.setVisibility(View.GONE);
            albumViewHolder.binding.selectedMask.setVisibility(View.VISIBLE);
        } else {
            albumViewHolder.binding.selectedMask.setVisibility(View.GONE);
            albumViewHolder.binding.titleBg.setVisibility(View.VISIBLE);
        }
        // A new listener is made on each bind, carrying this row's Album.
        albumViewHolder.binding.image.setOnClickListener(new AlbumClickListener(adapter, album));
    }

    /**
     * Binds the item layout by hand. The four child views are looked up in order, and the first
     * one missing names its id in the exception, so the layout must keep all four ids.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        int missingId;
        View inflate = this.inflater.inflate(R.layout.album_item, viewGroup, false);

        AppCompatImageView image = (AppCompatImageView) Logger.findChildViewById(inflate, R.id.image);
        if (image != null) {
            RelativeLayout selectedMask = (RelativeLayout) Logger.findChildViewById(inflate, R.id.selected_mask);
            if (selectedMask != null) {
                TextView title = (TextView) Logger.findChildViewById(inflate, R.id.title);
                if (title != null) {
                    View titleBg = Logger.findChildViewById(inflate, R.id.title_bg);
                    if (titleBg != null) {
                        return new SelectAlbumSheet.AlbumViewHolder(new AlbumItemBinding((ConstraintLayout) inflate, image, selectedMask, title, titleBg));
                    }
                    missingId = R.id.title_bg;
                } else {
                    missingId = R.id.title;
                }
            } else {
                missingId = R.id.selected_mask;
            }
        } else {
            missingId = R.id.image;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    public AlbumAdapter(SelectAlbumSheet sheet, LayoutInflater inflater, Cursor cursor, int bucketIdColumn, Map<String, SelectAlbumSheet.Album> albumCache, Context context, Uri imageUri, String[] projection, int bucketNameColumn, String selectedBucketId) {
        this.sheet = sheet;
        this.inflater = inflater;
        this.cursor = cursor;
        this.bucketIdColumn = bucketIdColumn;
        this.albumCache = albumCache;
        this.context = context;
        this.imageUri = imageUri;
        this.projection = projection;
        this.bucketNameColumn = bucketNameColumn;
        this.selectedBucketId = selectedBucketId;
    }

}
