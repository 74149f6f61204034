/*
 * Bottom sheet that lists image albums in a grid. onCreateDialog binds the layout, sizes the grid
 * from the model's column count and asks for the read-images permission. Once the permission is
 * granted, onPermissionsGranted queries MediaStore for one row per bucket and hands the cursor to
 * an AlbumAdapter, along with a new cache and the selected bucket id. Tapping an album writes the
 * choice into the shared PickPhotoModel and closes the sheet. If the permission is denied, the
 * grid gets no adapter.
 */
package app.photopick;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.measurement.Logger;

import app.ads.ui.ViewModelUtils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import g6.AlbumItemBinding;
import g6.SheetSelectAlbumBinding;

import decoration.GridSpacingDecoration;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public final class SelectAlbumSheet extends BottomSheetDialogFragment implements EasyPermissions.PermissionCallbacks {

    /**
     * Shared PickPhotoModel, which holds the selected bucket keys and the column count.
     */
    public PickPhotoModel model;
    public SheetSelectAlbumBinding binding;

    /**
     * Keeps the item binding so AlbumAdapter can reach the image, title, title background and
     * selection mask without further lookups.
     */
    public static final class AlbumViewHolder extends RecyclerView.ViewHolder {
        public AlbumViewHolder(AlbumItemBinding itemBinding) {
            super(itemBinding.root);
            this.binding = itemBinding;
        }

        public AlbumItemBinding binding;
    }

    /**
     * One grid entry: a bucket id (or "BUCKET_ID_ALL_ALBUM"), the image count, the display name
     * and the URI of the newest image. The URI is null when the bucket is empty.
     */
    public static final class Album {
        public Album(String bucketId, int count, String bucketName, Uri uri) {
            this.bucketId = bucketId;
            this.count = count;
            this.bucketName = bucketName;
            this.thumbnailUri = uri;
        }
        public String bucketId;
        public int count;
        public String bucketName;
        public Uri thumbnailUri;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        this.model = ViewModelUtils.createArgsProvider(this, getArguments()).get(PickPhotoModel.class);
    }

    @Override
    public final void onPermissionsGranted(int requestCode, List<String> perms) {
        Context context = getContext();

        // Only bucket_id and bucket_display_name are read from this query's result.
        String[] projection = {"bucket_id", "bucket_display_name", "datetaken", "_data"};
        Cursor query;   	    
	Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Log.d("SelectAlbumSheet", "device: " + Build.VERSION.SDK_INT);
        // The group-columns query argument exists from API 30. Older devices use the selection
        // string below. Both order by date_modified descending.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
	    CancellationSignal cancellationSignal = null;
	    String[] groupColumns = new String[2];
	    groupColumns[0] = "bucket_id";
	    groupColumns[1] = "bucket_display_name";
            String[] orderColumns = new String[1];
	    orderColumns[0] = "date_modified";

            Bundle queryArgs = new Bundle();
	    // Grouping on id and name makes the provider return one row per bucket rather than one per
	    // image.
	    queryArgs.putStringArray("android:query-arg-group-columns", groupColumns);
	    queryArgs.putStringArray("android:query-arg-sort-columns", orderColumns);
	    queryArgs.putInt("android:query-arg-sort-direction", 1);
	    
            query = context.getContentResolver().query(contentUri, projection, queryArgs, cancellationSignal);
        } else {
            // selection closes the WHERE clause early to append a GROUP BY
            query = context.getContentResolver().query(contentUri, projection, "1) GROUP BY bucket_id, (bucket_display_name", null, "date_modified DESC");
            Log.d("SelectAlbumSheet", "cursor: " + query);
        }
        
        // A new map is made on each grant, so counts and thumbnails are worked out again each
        // time.
        Map<String, Album> map = new ConcurrentHashMap<String, Album>();

        Log.d("SelectAlbumSheet", "count:" + query.getCount());

        // AlbumAdapter reads only _id from these per-album rows, to build thumbnail URIs.
        String[] albumProjection = {"_id", "bucket_id", "date_modified", "_data"};
        LayoutInflater inflater = getLayoutInflater();
        // Column indexes are resolved once here; getColumnIndex returns -1 for a column that is
        // missing.
        int bucketIdColumn = query.getColumnIndex("bucket_id");
        int bucketNameColumn = query.getColumnIndex("bucket_display_name");

        // Defaults to the all-images key, so with no saved choice the first entry is highlighted.
        String selectedBucketId = this.model.savedState.getLiveData("PickPhotoModel.SELECTED_BUCKET_ID", "BUCKET_ID_ALL_ALBUM").getValue();

        // The adapter keeps the cursor and reads it on every bind, so the cursor must stay open
        // while the adapter is in use.
        this.binding.recyclerView.setAdapter(new AlbumAdapter(this, inflater, query, bucketIdColumn, map, context, contentUri, albumProjection, bucketNameColumn, selectedBucketId));
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(bundle);
        View inflate = getLayoutInflater().inflate(com.valtelin.client.cartoon.profile.p3d.R.layout.sheet_select_album, null, false);
        int i;
        // As in PickPhotoSheet, the first missing view among app bar, recycler view and toolbar
        // leaves its id in i and ends in the exception below.
        AppBarLayout appBarLayout = (AppBarLayout) Logger.findChildViewById(inflate, com.valtelin.client.cartoon.profile.p3d.R.id.appbar_layout);
        if (appBarLayout != null) {
            RecyclerView recyclerView = (RecyclerView) Logger.findChildViewById(inflate, com.valtelin.client.cartoon.profile.p3d.R.id.recycler_view);
            if (recyclerView != null) {
                Toolbar toolbar = (Toolbar) Logger.findChildViewById(inflate, com.valtelin.client.cartoon.profile.p3d.R.id.toolbar);
                i = com.valtelin.client.cartoon.profile.p3d.R.id.toolbar;
                if (toolbar != null) {
                    this.binding = new SheetSelectAlbumBinding((ConstraintLayout) inflate, appBarLayout, recyclerView, toolbar);
                    dialog.setContentView((ConstraintLayout) inflate);
                    this.binding.toolbar.setNavigationOnClickListener(new AlbumSheetNavListener(this));
                    Context context = requireContext();
                    // Unboxed here; the model supplies 3 when no column count was saved.
                    int columns = this.model.getColumnCount().getValue().intValue();
                    this.binding.recyclerView.setLayoutManager(new GridLayoutManager(context, columns));
                    GridSpacingDecoration decor = new GridSpacingDecoration(context, columns);
                    this.binding.recyclerView.addItemDecoration(decor);
                    int spacing = decor.spacing;
                    // The decoration's spacing is added to the left and top padding only. Example:
                    // spacing 8 over zero padding gives left 8 and top 8, with right and bottom
                    // unchanged.
                    this.binding.recyclerView.setPadding(this.binding.recyclerView.getPaddingLeft() + spacing, this.binding.recyclerView.getPaddingTop() + spacing, this.binding.recyclerView.getPaddingRight(), this.binding.recyclerView.getPaddingBottom());

                    for (String supported: Build.SUPPORTED_ABIS) {
                        Log.d("SelectAlbumSheet", "supported:" + supported);
                    }

                    for (String supported64: Build.SUPPORTED_64_BIT_ABIS) {
                        Log.d("SelectAlbumSheet", "supported64:" + supported64);
                    }

                    String permission;
                    // From API 33 onward, reading images needs READ_MEDIA_IMAGES; earlier releases
                    // use READ_EXTERNAL_STORAGE.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        permission = "android.permission.READ_MEDIA_IMAGES";
                    } else {
                        permission = "android.permission.READ_EXTERNAL_STORAGE";
                    }
                    
                    String[] permissionArray = {permission};
                    // The binding must be set before this call. If the permission is already held,
                    // EasyPermissions reports the grant at once, and onPermissionsGranted uses
                    // binding.recyclerView.
                    EasyPermissions.requestPermissions(new PermissionRequest.Builder(this, 4000, permissionArray).setRationale(com.valtelin.client.cartoon.profile.p3d.R.string.cf_grant_to_pick_photo).build());
                    return dialog;
                }
            } else {
                i = com.valtelin.client.cartoon.profile.p3d.R.id.recycler_view;
            }
        } else {
            i = com.valtelin.client.cartoon.profile.p3d.R.id.appbar_layout;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        // Forwards the system result so EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(i, strArr, iArr, this);
    }

    /**
     * Nothing happens on denial, so the grid stays without an adapter.
     */
    @Override
    public final void onPermissionsDenied(int requestCode, List<String> list) {

    }
}
