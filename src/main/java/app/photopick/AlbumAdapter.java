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

/**
 * Album grid. Position 0 is a synthetic "all albums" entry, and later positions map to cursor rows
 * shifted by one. Albums are built lazily on bind and cached by bucket id.
 */
public final class AlbumAdapter extends RecyclerView.Adapter {
    public final Cursor cursor;
    public final int bucketNameColumn;
    public final int bucketIdColumn;
    public final Context context;
    public final Map<String, SelectAlbumSheet.Album> albumCache;
    public final Uri imageUri;
    public final String[] projection;
    public final String selectedBucketId;
    public final SelectAlbumSheet sheet;
    public final LayoutInflater inflater;

    /**
     * With 4 bucket rows the grid shows 5 items, and position 3 reads cursor row 2.
     */
    @Override
    public final int getItemCount() {
        // first row is the "all albums" entry
        return this.cursor.getCount() + 1;
    }

    @Override
    @SuppressLint("DefaultLocale")
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        String str;
        SelectAlbumSheet.AlbumViewHolder albumViewHolder = (SelectAlbumSheet.AlbumViewHolder) viewHolder;
        if (i == 0) {
            str = "BUCKET_ID_ALL_ALBUM";
        } else {
            // The cursor position is shared state. This move must come before both the id read
            // here and the name read on a cache miss.
            this.cursor.moveToPosition(i - 1);
            str = Long.toString(this.cursor.getLong(this.bucketIdColumn));
        }
        AlbumAdapter adapter = this;
        SelectAlbumSheet.Album album = (SelectAlbumSheet.Album) adapter.albumCache.get(str);

        // Only on a cache miss: one extra query per album counts its images and takes the newest
        // as the thumbnail. Later binds of the same key reuse the cached Album.
        if (album == null) {
            synchronized (this) {
                Uri uri;
                String bucketName = null;
                Cursor query = null;
                if (i == 0) {
                    bucketName = this.context.getString(R.string.title_all_album);
                    // No selection, so every external image counts toward the all-albums entry.
                    query = this.context.getContentResolver().query(this.imageUri, this.projection, null, null, "date_modified DESC");
                    query.moveToFirst();
                } else {
                    bucketName = this.cursor.getString(this.bucketNameColumn);
                    query = this.context.getContentResolver().query(this.imageUri, this.projection, "bucket_id = ?", new String[]{str}, "date_modified DESC");
                    query.moveToFirst();
                }
                int count = query.getCount();
                uri = null;
                // An empty bucket keeps a null thumbnailUri, which is handed to Glide as is.
                if (count > 0) {
                    // The newest row's _id is appended as a path segment; id 42 adds "42" to the
                    // images URI.
                    uri = android.net.Uri.withAppendedPath(this.imageUri, Integer.toString(query.getInt(query.getColumnIndex("_id"))));
                }
                query.close();
                // Shown as name and count, for example "Camera (12)".
                SelectAlbumSheet.Album newAlbum = new SelectAlbumSheet.Album(str, count, bucketName, uri);
                adapter.albumCache.put(str, newAlbum);
                album = newAlbum;
            }
        }

        ((TextView) albumViewHolder.binding.title).setText(String.format("%s (%d)", new Object[]{album.bucketName, album.count}));
        Glide.with((AppCompatImageView) albumViewHolder.binding.image).load(album.thumbnailUri).centerCrop().into((AppCompatImageView) albumViewHolder.binding.image);

        // Compared with the id captured when the adapter was created, so a later pick shows only
        // after a new adapter is set.
        if (album.bucketId.equals(this.selectedBucketId)) {
            ((View) albumViewHolder.binding.titleBg).setVisibility(View.GONE);
            ((RelativeLayout) albumViewHolder.binding.selectedMask).setVisibility(View.VISIBLE);
        } else {
            ((RelativeLayout) albumViewHolder.binding.selectedMask).setVisibility(View.GONE);
            ((View) albumViewHolder.binding.titleBg).setVisibility(View.VISIBLE);
        }
        ((AppCompatImageView) albumViewHolder.binding.image).setOnClickListener(new AlbumClickListener(adapter, album));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        int i2;
        // Same required-view check as the sheets: the first missing child ends in a
        // NullPointerException naming its id.
        View inflate = this.inflater.inflate(R.layout.album_item, viewGroup, false);

        AppCompatImageView image = (AppCompatImageView) Logger.findChildViewById(inflate, R.id.image);
        if (image != null) {
            RelativeLayout selectedMask = (RelativeLayout) Logger.findChildViewById(inflate, R.id.selected_mask);
            if (selectedMask != null) {
                TextView title = (TextView) Logger.findChildViewById(inflate, R.id.title);
                if (title != null) {
                    View title_bg = Logger.findChildViewById(inflate, R.id.title_bg);
                    if (title_bg != null) {
                        return new SelectAlbumSheet.AlbumViewHolder(new AlbumItemBinding((ConstraintLayout) inflate, image, selectedMask, title, title_bg));
                    }
                    i2 = R.id.title_bg;
                } else {
                    i2 = R.id.title;
                }
            } else {
                i2 = R.id.selected_mask;
            }
        } else {
            i2 = R.id.image;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }

    /**
     * The two int indexes are split: the bucket id column comes before the map and the bucket name
     * column after the projection. Swapping them would show ids as titles.
     */
    public AlbumAdapter(SelectAlbumSheet selectAlbumSheet, LayoutInflater layoutInflater, Cursor cursor, int i, Map<String, SelectAlbumSheet.Album> map, Context context, Uri uri, String[] strArr, int i2, String str) {
        this.sheet = selectAlbumSheet;
        this.inflater = layoutInflater;
        this.cursor = cursor;
        this.bucketIdColumn = i;
        this.albumCache = map;
        this.context = context;
        this.imageUri = uri;
        this.projection = strArr;
        this.bucketNameColumn = i2;
        this.selectedBucketId = str;
    }

}
