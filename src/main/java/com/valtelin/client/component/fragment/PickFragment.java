/*
 * Shows a grid of the device's images or videos from MediaStore, optionally preceded by a camera
 * tile and demo images, once media read permission is granted. onCreate loads options from the
 * PickViewModel's SavedStateHandle and onCreateView starts the permission request.
 * onPermissionsGranted then sets up the grid, queries MediaStore and installs a MediaAdapter over
 * the resulting cursor, wrapped in a FaceCursor when face-only is set. The adapter maps each list
 * position to the camera tile, a demo image or a cursor row, and attaches click listeners carrying
 * the item's URI and metadata. Picked items leave the fragment as fragment results set by the
 * ResultListener built in the constructor.
 */
package com.valtelin.client.component.fragment;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import util.Utils;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCaseGroup;
import app.camera.DispatchRunnable;

import app.ads.ui.ViewModelUtils;

import databinding.CameraItemBinding;
import databinding.PickFragmentBinding;

import app.camera.ui.CameraClickListener;
import app.camera.ui.DemoImageClickListener;
import app.camera.ui.FragmentClickListener;
import app.camera.ui.GalleryItemClickListener;
import app.camera.ui.GridScrollListener;

import decoration.GridSpacingDecoration;

import session.FaceCursorListener;
import enums.EnumOrdinals;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;
import pub.devrel.easypermissions.helper.PermissionHelper;

import com.google.common.util.concurrent.ListenableFuture;

import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class PickFragment extends Fragment implements EasyPermissions.PermissionCallbacks {
    public PickFragmentBinding binding;
    /**
     * Set only when face-only mode is on; onDestroyView closes and clears it, and onDetach closes
     * it if it is still set.
     */
    public FaceCursor faceCursor;
    /**
     * True from onAttach to onDetach; onPermissionsGranted builds the grid only while it is true,
     * so a permission result arriving after detach does nothing.
     */
    public boolean attached = false;
    public PickViewModel viewModel;

    public RecyclerView recyclerView;
    /**
     * 1 selects videos and 2 images; the default 2 is replaced in onCreate from saved state.
     */
    public int mediaType = 2;
    public static final int ZERO = 0;
    /**
     * Uri entries restored from KEY_DEMO_IMAGES; they take the list positions right after the
     * camera tile and before the cursor rows.
     */
    public ArrayList demoImages = new ArrayList();
    public ResultListener resultListener;

    public PickFragment() {
        // Default listener that turns picked images and videos into fragment results on the
        // activity's fragment manager, keyed CFPickFragment.RESULT_IMAGE or
        // CFPickFragment.RESULT_VIDEO, so a receiver registered there gets the URI, size and, for
        // video, duration.
        resultListener = new ResultListener() {
            @Override
            public final void onVideoResult(VideoResult videoResult) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("RESULT_KEY_URI", videoResult.uri);
                bundle.putLong("RESULT_KEY_SIZE", videoResult.size);
                bundle.putLong("RESULT_KEY_DURATION_MS", videoResult.duration);
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached when a result is delivered.
                PickFragment.this.requireActivity().getSupportFragmentManager().setFragmentResult("CFPickFragment.RESULT_VIDEO", bundle);
            }

            @Override
            public final void onImageResult(ImageResult imageResult) {
                Log.d("CFPickFragment", "set result " + imageResult.uri);
                Bundle bundle = new Bundle();
                bundle.putParcelable("RESULT_KEY_URI", imageResult.uri);
                bundle.putLong("RESULT_KEY_SIZE", imageResult.size);
                PickFragment.this.requireActivity().getSupportFragmentManager().setFragmentResult("CFPickFragment.RESULT_IMAGE", bundle);
            }
        };
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.attached = true;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Options are read from this view model's SavedStateHandle, not from the Bundle passed to
        // onCreate.
        this.viewModel = ViewModelUtils.createAncestorProvider(this, getArguments(), ZERO).get(PickViewModel.class);
        // The media type is kept as an ordinal, defaulting to 1, and is mapped back through
        // EnumOrdinals. onSaveInstanceState writes the same key.
        int intValue = this.viewModel.savedStateHandle.getLiveData("KEY_MEDIA_TYPE", 1).getValue().intValue();
        this.mediaType = EnumOrdinals.values(2)[intValue];
        // A missing entry defaults to an empty array, so demoImages stays empty; elements that are
        // not Uri are skipped rather than failing a cast.
        Parcelable[] parcelableArr = (Parcelable[]) this.viewModel.savedStateHandle.getLiveData("KEY_DEMO_IMAGES", new Parcelable[ZERO]).getValue();
        if (parcelableArr != null) {
            for (Parcelable parcelable : parcelableArr) {
                if (parcelable instanceof Uri) {
                    this.demoImages.add((Uri) parcelable);
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Log.d("CFPickFragment", "oncreateView");
        this.binding = PickFragmentBinding.inflate(layoutInflater, viewGroup);
        this.recyclerView = this.binding.recyclerView;
        // binding and recyclerView are assigned before this request because onPermissionsGranted
        // uses both.
        requestMediaPermission();
        return this.binding.root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        Log.d("CFPickFragment", "onDestroyView");
        if (this.faceCursor != null) {
            this.faceCursor.close();
            // closed once: onDetach must not close it again
            this.faceCursor = null;
        } else if (this.recyclerView.getAdapter() != null) {
            // the plain media cursor the adapter was given
            ((MediaAdapter) this.recyclerView.getAdapter()).cursor.close();
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        Log.d("CFPickFragment", "onDetach");
        this.attached = false;
        // Reaches a FaceCursor only if onDestroyView has not already closed and cleared it.
        if (this.faceCursor != null) {
            this.faceCursor.close();
        }
    }

    @Override
    public final void onPermissionsGranted(int requestCode, List<String> perms) {
        // 8 is View.GONE, so the permission prompt layout is hidden once access is granted.
        this.binding.permissionLayout.setVisibility(8);
        if (this.attached) {
            Context context = getContext();
            if (context == null) {
                Log.e("CFPickFragment", "context is null");
                return;
            }
            // The column count defaults to 3; the adapter divides the screen width by the same
            // value for its tile height.
            int columns = this.viewModel.savedStateHandle.getLiveData("KEY_COLUMNS", 3).getValue().intValue();
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, columns);
            this.recyclerView.setLayoutManager(gridLayoutManager);
            this.recyclerView.addItemDecoration(new GridSpacingDecoration(context, columns));
            // Videos use the video table and a projection with duration in place of orientation;
            // every other media type queries images.
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            if (this.mediaType == 1) {
                uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            }
            String[] projection = {"_id", "bucket_id", "bucket_display_name", "_data", "_size", "orientation", "mime_type", "date_added"};
            if (this.mediaType == 1) {
                projection = new String[]{"_id", "bucket_id", "bucket_display_name", "_data", "_size", "mime_type", "date_added", "duration"};
            }
            // Only videos with a duration above 0 are listed, while images are queried with no
            // filter; rows come newest first by date_added.
            String[] selectionArgs = null;
            String selection = null;
            if (this.mediaType == 1) {
                selectionArgs = new String[]{"0"};
                selection = "duration > ?";
            }
            boolean faceOnly = this.viewModel.savedStateHandle.getLiveData("KEY_WITH_FACE_ONLY", Boolean.valueOf(false)).getValue().booleanValue();
            Cursor mediaCursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, "date_added desc");
            Cursor cursor = mediaCursor;
            // In face-only mode the same query runs a second time, and both cursors go to a
            // FaceCursor that is started and given a FaceCursorListener. A GridScrollListener is
            // added to the grid, and the FaceCursor is then used in place of the plain cursor.
            if (faceOnly) {
                Cursor rowCursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, "date_added desc");
                faceCursor = new FaceCursor(context, mediaCursor, rowCursor);
                faceCursor.start();
                faceCursor.faceDetectListener = new FaceCursorListener(this);
                recyclerView.addOnScrollListener(new GridScrollListener(this, gridLayoutManager));
                cursor = faceCursor;

            }

            // Clearing the pool drops view holders bound under any earlier adapter before the new
            // one is set.
            recyclerView.getRecycledViewPool().clear();
            recyclerView.setAdapter(new MediaAdapter(context, cursor));
            Log.d("CFPickFragment", "initview over");
        }
    }

    @Override
    public final void onPermissionsDenied(int requestCode, List<String> list) {
        Log.e("CFPickFragment", "onPermissionsDenied");
        // 0 is View.VISIBLE, so the prompt reappears and its grant button gets a
        // FragmentClickListener for this fragment.
        this.binding.permissionLayout.setVisibility(0);
        this.binding.grantButton.setOnClickListener(new FragmentClickListener(this));
    }


    /**
     * Static accessor that MediaAdapter uses for the number of demo tiles.
     */
    public static int getDemoImagesCount(PickFragment fragment) {
        return fragment.demoImages.size();
    }


    /**
     * Returns 1 when KEY_SHOW_CAMERA_BUTTON is true and 0 when it is false or unset, so at most
     * position 0 holds a camera tile.
     */
    public final int getCameraItemCount() {
        Boolean bool = this.viewModel.savedStateHandle.getLiveData("KEY_SHOW_CAMERA_BUTTON", false).getValue();
        return (bool == null || !bool.booleanValue()) ? ZERO : 1;
    }

    /**
     * Asks for the read permission that matches mediaType; EasyPermissions reports the outcome
     * through onPermissionsGranted or onPermissionsDenied.
     */
    public final void requestMediaPermission() {
        PermissionHelper<Fragment> helper = PermissionHelper.newInstance(this);
        String permission = "android.permission.READ_EXTERNAL_STORAGE";
        // From Android 13 (API 33) media access uses READ_MEDIA_VIDEO or READ_MEDIA_IMAGES;
        // earlier versions use READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission = this.mediaType == 1 ? "android.permission.READ_MEDIA_VIDEO" : "android.permission.READ_MEDIA_IMAGES";
        }
        String[] perms = {permission};
        // Rationale text shown by EasyPermissions; cf_grant_to_pick_photo is tried first, and
        // rationale_ask is used if that yields null.
        String rationale = helper.getContext().getString(com.valtelin.client.cartoon.profile.p3d.R.string.cf_grant_to_pick_photo);
        if(rationale == null) {rationale = helper.getContext().getString(com.valtelin.client.cartoon.profile.p3d.R.string.rationale_ask);}
        // Request code 101. onRequestPermissionsResult hands results back to EasyPermissions with
        // this fragment as listener.
        EasyPermissions.requestPermissions(new PermissionRequest.Builder(this, 101, perms).setRationale(rationale).setPositiveButtonText(helper.getContext().getString(android.R.string.ok)).setNegativeButtonText(helper.getContext().getString(android.R.string.cancel)).setTheme(-1).build());
    }

    @Override
    public final void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        EasyPermissions.onRequestPermissionsResult(i, strArr, iArr, this);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        bundle.putInt("KEY_MEDIA_TYPE", EnumOrdinals.ordinal(this.mediaType));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Log.d("CFPickFragment", "onViewCreated");
    }

    /**
     * Camera tile holder; the binding field initializer runs after super(view), so itemView is
     * already set when CameraItemBinding.bind reads it.
     */
    public final class CameraViewHolder extends ImageViewHolder {
        public static final int ZERO = 0;
        public final PickFragment fragment = PickFragment.this;
        public CameraItemBinding binding = CameraItemBinding.bind(this.itemView);

        public CameraViewHolder(View view) {
            super(view);
        }

        /**
         * Keeps only cameras with the given lens facing; requireLensFacing rejects -1. Calling
         * unbindAll first leaves this use case as the provider's only binding. Binding to the view
         * lifecycle owner ties it to the fragment's view.
         */
        public final Camera bindCamera(ProcessCameraProvider provider, int lensFacing, UseCaseGroup useCase) {
            CameraSelector selector = new CameraSelector.Builder().requireLensFacing(lensFacing).build();
            provider.unbindAll();
            return provider.bindToLifecycle(PickFragment.this.getViewLifecycleOwner(), selector, useCase);
        }
    }

    /**
     * Holder for demo tiles; it looks up the same duration and video-group views as
     * MediaViewHolder, since both inflate cf_pick_item.
     */
    public static final class DemoImageViewHolder extends ImageViewHolder {
        public TextView durationView;
        public View videoGroup;

        public DemoImageViewHolder(View view) {
            super(view);
            this.durationView = (TextView) view.findViewById(com.valtelin.client.cartoon.profile.p3d.R.id.cf_item_duration);
            this.videoGroup = view.findViewById(com.valtelin.client.cartoon.profile.p3d.R.id.cf_item_video_group);
        }
    }

    /**
     * Base holder for all three tile kinds, holding the cf_item_image view that Glide loads into
     * or, on the camera tile, that takes the click listener.
     */
    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(com.valtelin.client.cartoon.profile.p3d.R.id.cf_item_image);
        }
    }

    /**
     * Adapter over one cursor plus the camera tile and demo images. It reads column indices once
     * in its constructor, so the cursor must carry the projection chosen for the same mediaType.
     * When no FaceCursor is in use, onDestroyView closes the cursor it holds.
     */
    public final class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final PickFragment fragment = PickFragment.this;
        public Cursor cursor;
        public int durationColumn;
        public LayoutInflater inflater;
        public int idColumn;
        public int itemHeight;
        public int sizeColumn;
        public int orientationColumn;
        /**
         * Both formatters use GMT, so a duration in milliseconds formatted as a time since the
         * epoch reads as elapsed time with no zone offset.
         */
        public SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
        public SimpleDateFormat shortTimeFormat = new SimpleDateFormat("mm:ss");

        public MediaAdapter(Context context, Cursor cursor) {
            timeFormat.setTimeZone(TimeZone.getTimeZone("GMT+0:00"));
            shortTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT+0:00"));
            this.cursor = cursor;
            // Column indices are looked up once here: images read orientation and videos read
            // duration, and the index a type does not use stays 0.
            int i = mediaType;
            if (i == 2) {
                idColumn = cursor.getColumnIndex("_id");
                sizeColumn = cursor.getColumnIndex("_size");
                orientationColumn = cursor.getColumnIndex("orientation");
            } else if (i == 1) {
                idColumn = cursor.getColumnIndex("_id");
                durationColumn = cursor.getColumnIndex("duration");
                sizeColumn = cursor.getColumnIndex("_size");
            }
            inflater = LayoutInflater.from(context);
            // Tile height is screen width over the column count, e.g. 1080 px / 3 = 360 px.
            itemHeight = Utils.getScreenWidth(context) / viewModel.savedStateHandle.getLiveData("KEY_COLUMNS", 3).getValue().intValue();
        }

        @Override
        public final int getItemCount() {
            // Example: 10 cursor rows, a shown camera tile and 2 demo images give 13 items;
            // position 0 is the camera, 1 and 2 are demos, and 3 to 12 are rows 0 to 9.
            return cursor.getCount() + getCameraItemCount() + PickFragment.getDemoImagesCount(PickFragment.this);
        }

        // 1: camera item, 2: demo image, 0: media from the cursor
        @Override
        public final int getItemViewType(int i) {
            if (i < getCameraItemCount()) {
                return 1;
            }
            if (i < getCameraItemCount() + PickFragment.getDemoImagesCount(PickFragment.this)) {
                Log.d("CFPickFragment", "VIEW_TYPE_DEMO_IMAGE pos:" + i + " getDemoImagesCount " + PickFragment.getDemoImagesCount(PickFragment.this));
                return 2;
            }
            return ZERO;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            Context context = getContext();
            if (context == null) {
                Log.e("CFPickFragment", "context is null");
                return;
            }
            // Height is set on every bind because holders are reused.
            holder.itemView.getLayoutParams().height = itemHeight;
            if (holder instanceof MediaViewHolder) {
                MediaViewHolder mediaViewholder = (MediaViewHolder) holder;
                // Subtracts the tiles in front of the rows; with one camera tile and 2 demos,
                // position 5 reads cursor row 2.
                cursor.moveToPosition((i - getCameraItemCount()) - PickFragment.getDemoImagesCount(PickFragment.this));
                int id = cursor.getInt(idColumn);
                long duration = 0L;
                long size = cursor.getLong(sizeColumn);
                Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                int orientation;
                // Video rows show the video group and duration and report orientation 0; image
                // rows hide the group and report the stored orientation.
                if (mediaType == 1) {
                    mediaViewholder.videoGroup.setVisibility(0);
                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    duration = cursor.getLong(durationColumn);
                    // Durations over 59000 ms use HH:mm:ss and shorter ones mm:ss; 45000 ms shows
                    // 00:45 and 75000 ms shows 00:01:15.
                    String format = duration > 59000 ? timeFormat.format(Long.valueOf(duration)) : shortTimeFormat.format(Long.valueOf(duration));
                    mediaViewholder.durationView.setText(format);
                    Log.d("CFPickFragment", "duration: " + duration + " str:" + format + " size:" + size);
                    orientation = 0;
                }
                else {
                    orientation = cursor.getInt(orientationColumn);
                    mediaViewholder.videoGroup.setVisibility(8);
                }
                // The item URI is the table URI with the row id appended, e.g. id 42 gives the
                // content URI ending in /42.
                Uri itemUri = Uri.withAppendedPath(uri, Integer.toString(id));
                // Reads each column's name and type; the values are not used.
                for (int column = 0; column < cursor.getColumnCount(); column++) {
                    cursor.getColumnName(column);
                    cursor.getType(column);
                }
                Glide.with(context).load(itemUri).placeholder(android.R.drawable.ic_menu_gallery).centerCrop().into(mediaViewholder.imageView);
                // The click listener gets this row's size, URI, duration (0 for images) and
                // orientation.
                mediaViewholder.itemView.setOnClickListener(new GalleryItemClickListener(this, size, itemUri, duration, orientation));
                return;
            }

            if (holder instanceof CameraViewHolder) {
                CameraViewHolder cameraViewholder = (CameraViewHolder) holder;
                cameraViewholder.imageView.setOnClickListener(new CameraClickListener(this, 1));
                // The camera tile always gets its click listener, but a live camera is set up only
                // when CAMERA permission is already held.
                boolean hasCameraAccess = EasyPermissions.hasPermissions(PickFragment.this.requireContext(), "android.permission.CAMERA");
                Log.d("CFPickFragment", "hasCameraPermission:" + hasCameraAccess + " " + cameraViewholder);
                if (hasCameraAccess) {
                    FragmentActivity activity = PickFragment.this.getActivity();
                    // Stops if the fragment has lost its activity or is detached, since the
                    // provider lookup needs the activity.
                    if (activity == null || PickFragment.this.isDetached()) {
                        return;
                    }
                    Log.d("CFPickFragment", "setupCamera");
                    // ProcessCameraProvider arrives asynchronously; the DispatchRunnable gets the
                    // holder and the future and runs on the main executor once the future
                    // completes.
                    ListenableFuture<ProcessCameraProvider> providerFuture = ProcessCameraProvider.getInstance(activity);
                    providerFuture.addListener(new DispatchRunnable(cameraViewholder, providerFuture, 3), ContextCompat.getMainExecutor(activity));
                    return;
                }
                return;
            }
            if (holder instanceof DemoImageViewHolder) {
                DemoImageViewHolder demoImageViewholder = (DemoImageViewHolder) holder;
                // Demo tiles follow the camera tile, so the index subtracts only
                // getCameraItemCount; position 1 with the camera shown reads demoImages[0].
                Uri demoUri = (Uri) demoImages.get((i - getCameraItemCount()) );
                Log.d("CFPickFragment", "uri:" + demoUri);
                Glide.with(context).load(demoUri).placeholder(android.R.drawable.ic_menu_gallery).centerCrop().into(demoImageViewholder.imageView);
                // The duration view is reused to show the label_demo text on demo tiles.
                demoImageViewholder.durationView.setText(com.valtelin.client.cartoon.profile.p3d.R.string.label_demo);
                demoImageViewholder.durationView.setVisibility(0);
                demoImageViewholder.itemView.setOnClickListener(new DemoImageClickListener(this, demoUri));

            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Type 1 inflates the camera layout; types 2 and 0 share cf_pick_item and differ only
            // in holder class.
            if (i == 1) {
                return new CameraViewHolder(this.inflater.inflate(com.valtelin.client.cartoon.profile.p3d.R.layout.cf_pick_item_camera, viewGroup, false));
            }
            if (i == 2) {
                return new DemoImageViewHolder(this.inflater.inflate(com.valtelin.client.cartoon.profile.p3d.R.layout.cf_pick_item, viewGroup, false));
            }
            return new MediaViewHolder(this.inflater.inflate(com.valtelin.client.cartoon.profile.p3d.R.layout.cf_pick_item, viewGroup, false));
        }
    }

    public static final class MediaViewHolder extends ImageViewHolder {
        public TextView durationView;
        public View videoGroup;

        public MediaViewHolder(View view) {
            super(view);
            this.durationView = (TextView) view.findViewById(com.valtelin.client.cartoon.profile.p3d.R.id.cf_item_duration);
            this.videoGroup = view.findViewById(com.valtelin.client.cartoon.profile.p3d.R.id.cf_item_video_group);
        }
    }


    /**
     * Size and content URI of a picked item, which the fragment's result listener puts under
     * RESULT_KEY_SIZE and RESULT_KEY_URI.
     */
    public static class MediaResult {
        public long size;
        public Uri uri;

        public MediaResult(long size, Uri uri) {
            this.size = size;
            this.uri = uri;
        }
    }

    public static final class ImageResult extends MediaResult {
        public ImageResult(long size, Uri uri) {
            super(size, uri);
        }
    }

    public interface ResultListener {
        void onImageResult(ImageResult imageResult);

        void onVideoResult(VideoResult videoResult);
    }


    /**
     * Adds the duration that becomes RESULT_KEY_DURATION_MS in the video result.
     */
    public static final class VideoResult extends MediaResult {
        public long duration;

        public VideoResult(long size, Uri uri, long duration) {
            super(size, uri);
            this.duration = duration;
        }
    }

    /**
     * Holds the SavedStateHandle behind the options this fragment reads: KEY_MEDIA_TYPE,
     * KEY_DEMO_IMAGES, KEY_COLUMNS, KEY_WITH_FACE_ONLY and KEY_SHOW_CAMERA_BUTTON, whose defaults
     * are 1, an empty array, 3, false and false.
     */
    public static final class PickViewModel extends ViewModel {
        public SavedStateHandle savedStateHandle;

        public PickViewModel(SavedStateHandle savedStateHandle) {
            this.savedStateHandle = savedStateHandle;
        }
    }

}
