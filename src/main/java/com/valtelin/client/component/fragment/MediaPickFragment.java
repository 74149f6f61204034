/*
 * Shows a grid of media to pick from, with an optional live camera cell first, then demo URIs
 * taken from the arguments, then MediaStore rows from a cursor. onCreate loads the view models,
 * the media type and the demo URIs, and onCreateView asks for read permission. The grid, its
 * empty-cursor adapter and the bucket observer that later feeds the adapter are only built once
 * the permission is granted. Taps go to the click listener classes. The thumbnail at the
 * previously clicked position, or the camera cell's stored bitmap, starts the parent fragment's
 * postponed enter transition. The adapter shares mediaType, selectedPosition, thumbnailReady and
 * the cached column indices with the fragment, and swapCursor sets those indices before
 * onBindViewHolder reads them.
 */
package com.valtelin.client.component.fragment;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCaseGroup;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import camerautil.CameraSetupRunnable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.common.util.concurrent.ListenableFuture;
import com.valtelin.client.cartoon.profile.p3d.R;

import databinding.CameraItemBinding;
import databinding.MediaItemBinding;
import databinding.PickFragmentBinding;

import decoration.GridSpacingDecoration;

import enums.EnumOrdinals;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

import app.photopick.PickPhotoModel;

import app.camera.ui.ActionClickListener;
import app.camera.ui.BucketCursorObserver;
import app.camera.ui.EmptyCursor;
import app.camera.ui.FaceItemClickListener;
import app.camera.ui.PickedMediaClickListener;
import app.camera.ui.PickedUriClickListener;
import app.camera.ui.ScrollPositionListener;

import util.Utils;

import app.ads.ui.ViewModelUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class MediaPickFragment extends Fragment implements EasyPermissions.PermissionCallbacks {

    // 1: video, 2: image
    public int mediaType = 2;

    /**
     * View type for MediaStore rows; getItemViewType and onCreateViewHolder both use 1 for the
     * camera cell and 2 for demo cells.
     */
    static final int VIEW_TYPE_MEDIA = 0;

    public RecyclerView recyclerView;
    /**
     * This class only closes the cursor, in onDestroyView and onDetach, and never opens one.
     */
    public FaceCursor faceCursor;
    public PickFragmentBinding binding;
    public BucketViewModel bucketViewModel;
    public PickPhotoModel pickPhotoModel;

    /**
     * Obtained through the ancestor provider in onCreate, and its saved state supplies the
     * KEY_MEDIA_TYPE index.
     */
    public static final class BucketViewModel extends ViewModel {
        public SavedStateHandle savedState;
        public BucketViewModel(SavedStateHandle savedState) {
            this.savedState = savedState;
        }
    }

    // size in bytes and uri of a picked item
    public static class PickResult {
        public long sizeBytes;
        public Uri uri;
        public PickResult(long sizeBytes, Uri uri) {
            this.sizeBytes = sizeBytes;
            this.uri = uri;
        }
    }

    /**
     * Adds the clip length in milliseconds, which onVideoPicked stores under KEY_DURATION.
     */
    public static final class VideoPickResult extends PickResult {
        public long durationMillis;
        public VideoPickResult(long sizeBytes, Uri videoUri, long videoDuration) {
            super(sizeBytes, videoUri);
            this.durationMillis = videoDuration;
        }
    }
    /**
     * Carries no extra data, but the separate type routes demo picks to onDemoPicked.
     */
    public static final class DemoPickResult extends PickResult {
        public DemoPickResult(long sizeBytes, Uri uri) {
            super(sizeBytes, uri);
        }
    }

    public interface PickResultListener {
        public void onVideoPicked(VideoPickResult result);
        public void onDemoPicked(DemoPickResult result);
    }

    /**
     * Both callbacks store the uri and size in pickPhotoModel. Video picks also save the duration
     * and enable face picking, while demo picks only mark the model busy.
     */
    public PickResultListener resultListener = new PickResultListener() {
        @Override
        public final void onVideoPicked(VideoPickResult result) {
            pickPhotoModel.setImageUri(result.uri);
            pickPhotoModel.savedState.set("PickPhotoModel.KEY_SIZE", result.sizeBytes);
            pickPhotoModel.savedState.set("PickPhotoModel.KEY_DURATION", result.durationMillis);
            pickPhotoModel.setFacePickEnabled(true);
        }
        @Override
        public final void onDemoPicked(DemoPickResult result) {
            Log.d("CFPickFragment2", "set result " + result.uri);
            pickPhotoModel.setImageUri(result.uri);
            pickPhotoModel.savedState.set("PickPhotoModel.KEY_SIZE", result.sizeBytes);
            pickPhotoModel.setBusy(true);
        }
    };

    /**
     * Filled in onCreate, and its size is how many demo cells sit right after the camera cell.
     */
    public ArrayList demoUris = new ArrayList();

    /**
     * Gives 1 when the camera-button argument is true or absent (the default is TRUE), else 0. The
     * adapter calls it on every count, type and bind, so every position offset follows its current
     * value.
     */
    public final int cameraItemCount() {
        Boolean enableCamera = pickPhotoModel.savedState.getLiveData("PickPhotoModel.ARG_PARAM_ENABLE_CAMERA_BUTTON", Boolean.TRUE).getValue();
        if (enableCamera != null && enableCamera) {
            return 1;
        } else {
            return 0;
        }
    }

    public static int demoUriCount(MediaPickFragment fragment) {
        return fragment.demoUris.size();
    }

    /**
     * Publishes the tapped view to pickPhotoModel as a one-element list of view and transition
     * name pairs.
     */
    public static void setSharedElement(MediaPickFragment fragment, View view) {
        ArrayList list = new ArrayList<>();
        // The pair's name is the "CF_PICK_TRANSITION_<position>" value set on the thumbnail in
        // onBindViewHolder, so it matches the tapped cell.
        list.add(new Pair(view, view.getTransitionName()));
        fragment.pickPhotoModel.setSelectedViews(list);
    }

    /**
     * onPermissionsGranted returns early while this is false, so a result that arrives after
     * onDetach builds no grid.
     */
    public boolean attached = false;
    /**
     * Both formats get the GMT zone in onCreate, so a duration in milliseconds is printed as
     * elapsed time with no zone offset added.
     */
    public SimpleDateFormat hourMinuteSecondFormat = new SimpleDateFormat("HH:mm:ss");
    public SimpleDateFormat minuteSecondFormat = new SimpleDateFormat("mm:ss");
    /**
     * Adapter position clicked earlier, read from pickPhotoModel; while it is null no thumbnail
     * load starts the transition.
     */
    public Integer selectedPosition;
    /**
     * Once true, ThumbnailLoadListener starts the transition no more; onPermissionsGranted resets
     * it for each new adapter.
     */
    public boolean thumbnailReady = false;
    public boolean scrollRestored = false;
    public boolean adapterReady = false;

    /**
     * Screen width divided by the column count, set in onCreateView, e.g. 1080 px over 3 columns
     * gives 360 px per cell height.
     */
    public int itemHeight;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        attached = true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        Bundle args = getArguments();

        ViewModelProvider ancestorProvider = ViewModelUtils.createAncestorProvider(this, args, 0);
        ViewModelProvider argsProvider = ViewModelUtils.createArgsProvider(this, args);
        Log.d("CFPickFragment2", "owner: " + ViewModelUtils.restoreOwner(args));

        pickPhotoModel = argsProvider.get(PickPhotoModel.class);
        bucketViewModel = ancestorProvider.get(BucketViewModel.class);

        // The saved value is an index into EnumOrdinals.values(2), not the media type itself.
        // onSaveInstanceState writes it back through EnumOrdinals.ordinal, so both sides must keep
        // using the same mapping.
        mediaType = EnumOrdinals.values(2)[bucketViewModel.savedState.getLiveData("KEY_MEDIA_TYPE", 1).getValue().intValue()];

        // A missing argument yields the empty default array and non-Uri entries are skipped, so
        // demoUris may stay empty.
        Parcelable[] uris = pickPhotoModel.savedState.getLiveData("PickPhotoModel.ARG_PARAM_DEMO_URIS", new Uri[0]).getValue();
        if (uris != null) {
            for(Parcelable parcelable : uris) {
                if (parcelable instanceof Uri) {
                    demoUris.add((Uri)parcelable);
                }
            }
        }

        hourMinuteSecondFormat.setTimeZone(TimeZone.getTimeZone("GMT+0:00"));
        minuteSecondFormat.setTimeZone(TimeZone.getTimeZone("GMT+0:00"));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Log.d("CFPickFragment2", "oncreateView");

        binding = PickFragmentBinding.inflate(layoutInflater, viewGroup);

        // The value is unboxed, so a null count throws here and a zero count throws
        // ArithmeticException in the division below.
        int columns = pickPhotoModel.getColumnCount().getValue();
        itemHeight = Utils.getScreenWidth(requireContext()) / columns;

        Log.d("CFPickFragment2", "click position:" + pickPhotoModel.getClickPosition());
        recyclerView = binding.recyclerView;

        // The grid is built only in onPermissionsGranted, so until the user answers, the
        // RecyclerView has no adapter.
        requestMediaPermission();

        return binding.root;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Log.d("CFPickFragment2", "onViewCreated");
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        bundle.putInt("KEY_MEDIA_TYPE", EnumOrdinals.ordinal(mediaType));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        Log.d("CFPickFragment2", "onDestroyView");
        if (faceCursor != null) {
            faceCursor.close();
            // closed once: a new view's cursor must not close it again
            faceCursor = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        Log.d("CFPickFragment2", "onDetach");
        attached = false;

        // After onDestroyView has run the field is already null, so the cursor is not closed a
        // second time here.
        if (faceCursor != null) {
            faceCursor.close();
        }
    }

    // starts the postponed transition once the thumbnail at the selected position has loaded or failed
    public final class ThumbnailLoadListener<T> implements RequestListener<T> {
        public int position;
        public ThumbnailLoadListener(int position) {
            this.position = position;
        }

        /**
         * Only the listener whose position equals selectedPosition acts, and only before
         * thumbnailReady is set, so later loads of that cell and all other cells do nothing.
         */
        public final void onThumbnailReady() {
            Integer selected = selectedPosition;
            if (selected != null && !thumbnailReady) {
                if (position == selected) {
                    thumbnailReady = true;
                    MediaPickFragment.this.getParentFragment().startPostponedEnterTransition();
                }
            }
        }

        @Override
        public final boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
            onThumbnailReady();
            // Returning false lets Glide go on to put the image, or the error state, into the
            // target as usual.
            return false;
        }

        @Override
        public final boolean onLoadFailed(GlideException e, Object model, Target<T> target, boolean isFirstResource) {
            onThumbnailReady();
            return false;
        }
    }

    @Override
    public final void onPermissionsGranted(int requestCode, List<String> perms) {
        // Hidden before the attached check, so the permission layout goes away even when no grid
        // is built.
        binding.permissionLayout.setVisibility(View.GONE);
        if (!attached) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            Log.e("CFPickFragment2", "context is null");
            return;
        }

        adapterReady = false;

        // onCreateViewHolder hands out one cached camera holder. Clearing it here makes the new
        // adapter inflate a fresh one instead of reusing a view from the previous adapter.
        cameraViewHolder = null;

        int columns = pickPhotoModel.getColumnCount().getValue();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, columns);
        recyclerView.setLayoutManager(gridLayoutManager);

        GridSpacingDecoration decoration = new GridSpacingDecoration(context, columns);
        recyclerView.addItemDecoration(decoration);
        // Left and top padding grow by the decoration's spacing, while right and bottom keep their
        // current values.
        recyclerView.setPadding(recyclerView.getPaddingLeft() + decoration.spacing, recyclerView.getPaddingTop() + decoration.spacing, recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());

        thumbnailReady = false;
        // Read before the adapter is set so that the first binds can compare positions against it.
        selectedPosition = pickPhotoModel.getClickPosition().getValue();

        // getItemCount and swapCursor dereference the cursor, so the adapter must never hold null.
        // It starts empty until the bucket observer below is given the adapter.
        EmptyCursor emptyCursor = new EmptyCursor();

        // Clears holders left from an earlier adapter so none of them is reused with the new one.
        recyclerView.getRecycledViewPool().clear();

        MediaAdapter adapter = new MediaAdapter(context, emptyCursor);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new ScrollPositionListener(this, gridLayoutManager));

        // The observer gets the adapter and lives with the view lifecycle, so each change of the
        // selected bucket id, defaulting to BUCKET_ID_ALL_ALBUM, reaches it until the view is
        // destroyed.
        pickPhotoModel.savedState.getLiveData("PickPhotoModel.SELECTED_BUCKET_ID", "BUCKET_ID_ALL_ALBUM").observe(getViewLifecycleOwner(), new BucketCursorObserver(this, adapter));

        Log.d("CFPickFragment2", "initview over");
    }

    public final void requestMediaPermission() {
        Log.d("CFPickFragment2", "android build rev "+Build.VERSION.SDK_INT);
        String[] perms;

        // Below Android 13 one storage permission covers images and videos. From 13 on, mediaType
        // 1 asks for videos and any other value for images.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            perms = new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE};
        } else {
            String permission;
            if (mediaType == 1) {
                permission = android.Manifest.permission.READ_MEDIA_VIDEO;
            } else {
                permission = android.Manifest.permission.READ_MEDIA_IMAGES;
            }
            perms = new String[]{permission};
        }

        // Request code 101 and the rationale string go to EasyPermissions, which shows the
        // rationale when the system says one is due.
        PermissionRequest request = new PermissionRequest.Builder(this, 101, perms).setRationale(R.string.cf_grant_to_pick_photo).build();
        EasyPermissions.requestPermissions(request);
    }

    @Override
    public final void onPermissionsDenied(int requestCode, List<String> list) {
        Log.e("CFPickFragment2", "onPermissionsDenied");
        binding.permissionLayout.setVisibility(View.VISIBLE);
        binding.grantButton.setOnClickListener(new ActionClickListener(this, 1));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the system result so that EasyPermissions calls onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public final class DemoViewHolder extends RecyclerView.ViewHolder {
        public final MediaPickFragment fragment = MediaPickFragment.this;
        public MediaItemBinding binding;
        public DemoViewHolder(MediaItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    public final class MediaViewHolder extends RecyclerView.ViewHolder {
        public final MediaPickFragment fragment = MediaPickFragment.this;
        public MediaItemBinding binding;
        public MediaViewHolder(MediaItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    public final class CameraViewHolder extends RecyclerView.ViewHolder {
        public final MediaPickFragment fragment = MediaPickFragment.this;
        public CameraItemBinding binding;
        /**
         * When true, onBindViewHolder starts no further camera setup for this holder.
         */
        public boolean cameraBound = false;

        public CameraViewHolder(CameraItemBinding binding) {
            super(binding.root);
            this.binding = binding;

            // COMPATIBLE makes PreviewView draw through a TextureView instead of a SurfaceView.
            binding.previewView.setImplementationMode(PreviewView.ImplementationMode.COMPATIBLE);
            Log.d("CFPickFragment2", "scaletype:" + binding.previewView.getScaleType());
        }

        /**
         * unbindAll first drops every use case bound to the provider, so only this group stays
         * bound, and tying it to the view lifecycle stops the camera when the view is destroyed.
         */
        public final Camera bindCameraUseCase(ProcessCameraProvider cameraProvider, int lensFacing, UseCaseGroup useCaseGroup) {
            CameraSelector cameraSelector = new CameraSelector.Builder().requireLensFacing(lensFacing).build();
            cameraProvider.unbindAll();
            return cameraProvider.bindToLifecycle(MediaPickFragment.this.getViewLifecycleOwner(), cameraSelector, useCaseGroup);
        }
    }

    /**
     * Created once by onCreateViewHolder and then returned for every request for view type 1, so
     * the grid has at most one camera holder.
     */
    public CameraViewHolder cameraViewHolder;

    public final class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public LayoutInflater layoutInflater;
        public Cursor cursor;

        public MediaAdapter(Context context, Cursor cursor) {
            layoutInflater = LayoutInflater.from(context);
            swapCursor(cursor);
        }

        @Override
        public final int getItemCount() {
            // Cells run camera, then demos, then cursor rows, e.g. camera on, 2 demos and 10 rows
            // give 13 items: 0 is the camera, 1 and 2 are demos, 3 to 12 are media.
            int count = cursor.getCount();
            return cameraItemCount() + count + demoUriCount(MediaPickFragment.this);
        }

        @Override
        public final int getItemViewType(int i) {
            if (i < cameraItemCount()) {
                // "camera"
                return 1;
            } else if (i < cameraItemCount() + demoUriCount(MediaPickFragment.this)) {
                // "demo"
                return 2;
            } else {
                // media
                return VIEW_TYPE_MEDIA;
            }
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            // requireContext throws while the fragment is not attached, which stops the bind
            // before any view is touched.
            MediaPickFragment.this.requireContext();

            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // Only the height is forced here, and the grid decides each cell's width.
            lp.height = itemHeight;

            if (holder instanceof MediaViewHolder) {
                MediaViewHolder mediaHolder = (MediaViewHolder) holder;
                
                Cursor c = cursor;
                // Removes the leading cells, e.g. with the camera on and 2 demos, position 5 reads
                // cursor row 2.
                int newPosition = (i - cameraItemCount() - demoUriCount(MediaPickFragment.this));

                long duration = 0;
                Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

                mediaHolder.binding.thumbnail.setTransitionName("CF_PICK_TRANSITION_" + i);

                // The column indices read below are the ones swapCursor cached for this cursor and
                // the current mediaType.
                c.moveToPosition(newPosition);

                int mediaId = c.getInt(idColumnIndex);
                int orientation = 0;

                long size = c.getLong(sizeColumnIndex);

                if (mediaType == 1) {
                    mediaHolder.binding.videoIndicator.setVisibility(View.VISIBLE);
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    duration = c.getLong(durationColumnIndex);

                    String str;
                    // Clips over 59 seconds include hours, e.g. 65000 ms shows 00:01:05, while
                    // 30000 ms shows 00:30.
                    if (duration > 59000L) {
                        str = hourMinuteSecondFormat.format(duration);
                    } else {
                        str = minuteSecondFormat.format(duration);
                    }
                    mediaHolder.binding.label.setText(str);
                    Log.d("CFPickFragment2", "duration: " + duration + " str:" + str + " size:" + size);
                } else {
                    // Orientation is only read for images, and videos pass 0 to the click
                    // listener.
                    orientation = c.getInt(orientationColumnIndex);
                    mediaHolder.binding.videoIndicator.setVisibility(View.GONE);
                }

                Uri outUri = Uri.withAppendedPath(contentUri, Integer.toString(mediaId));

                Context context = MediaPickFragment.this.requireContext();
                RequestBuilder request = Glide.with(context).load(outUri).placeholder(android.R.drawable.ic_menu_gallery).centerCrop();

                // The listener keeps this adapter position so the load can start the transition
                // when it is the selected cell.
                ThumbnailLoadListener loadListener = new ThumbnailLoadListener<>(i);
                request.listener(loadListener).into(mediaHolder.binding.thumbnail);

                // Duration stays 0 for images and orientation stays 0 for videos.
                mediaHolder.binding.root.setOnClickListener(new PickedMediaClickListener(mediaHolder, i, size, outUri, duration, orientation));
            } else if (holder instanceof CameraViewHolder) {

                CameraViewHolder cameraHolder = (CameraViewHolder) holder;
                // Camera permission is only checked here, never requested, so without it the cell
                // shows no preview.
                boolean hasCameraAccess = EasyPermissions.hasPermissions(MediaPickFragment.this.requireContext(), "android.permission.CAMERA");
                Log.d("CFPickFragment2", "hasCameraPermission:" + hasCameraAccess + " " + cameraHolder);
                if (hasCameraAccess) {
                    // Setup starts only while the holder is unbound and the fragment still has an
                    // activity. The setup task runs on the main thread when the provider future
                    // completes.
                    if (!cameraHolder.cameraBound) {
                        FragmentActivity activity = MediaPickFragment.this.getActivity();
                        if (activity != null && !MediaPickFragment.this.isDetached()) {
                            Log.d("CFPickFragment2", "setupCamera " + cameraHolder.cameraBound + " this:" + cameraHolder);

                            ListenableFuture<ProcessCameraProvider> providerFuture = ProcessCameraProvider.getInstance(activity);
                            CameraSetupRunnable setupTask = new CameraSetupRunnable(cameraHolder, providerFuture);
                            providerFuture.addListener(setupTask, ContextCompat.getMainExecutor(activity));
                        }
                    }
                }
                
                View imageButton = cameraHolder.binding.thumbnail;

                imageButton.setTransitionName("CF_PICK_TRANSITION_" + i);

                // When the camera cell was the one clicked, the bitmap kept in pickPhotoModel is
                // shown and the transition starts at once, with no Glide load to wait for.
                if (selectedPosition != null && selectedPosition == i) {
                    Bitmap imageBitmap = pickPhotoModel.imageBitmap.getValue();
                    cameraHolder.binding.thumbnail.setImageBitmap(imageBitmap);
                    cameraHolder.binding.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    thumbnailReady = true;
                    MediaPickFragment.this.getParentFragment().startPostponedEnterTransition();
                }

                cameraHolder.itemView.setOnClickListener(new FaceItemClickListener(cameraHolder, i, imageButton));

            } else if (holder instanceof DemoViewHolder) {
                DemoViewHolder demoHolder = (DemoViewHolder) holder;
                // Demos follow the camera cell, e.g. position 1 with the camera on reads demoUris
                // index 0.
                int demoPos = i - cameraItemCount();

                demoHolder.binding.thumbnail.setTransitionName("CF_PICK_TRANSITION_" + i);

                Uri outUri = (Uri) demoUris.get(demoPos);

                Context context = MediaPickFragment.this.requireContext();
                RequestBuilder request = Glide.with(context).load(outUri).placeholder(android.R.drawable.ic_menu_gallery).centerCrop();

                ThumbnailLoadListener loadListener = new ThumbnailLoadListener<>(i);
                request.listener(loadListener).into(demoHolder.binding.thumbnail);
                demoHolder.binding.label.setText(R.string.label_demo);
                demoHolder.binding.label.setVisibility(View.VISIBLE);
                demoHolder.binding.root.setOnClickListener(new PickedUriClickListener(demoHolder, i, outUri));
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 1) {
                if (cameraViewHolder == null) {
                    View itemView = layoutInflater.inflate(R.layout.cf_pick_item_camera, parent, false);
                    CameraItemBinding binding = CameraItemBinding.bind(itemView);

                    cameraViewHolder = new CameraViewHolder(binding);
                }
                return cameraViewHolder;
            } else if (viewType == 2) {
                // Demo and media cells share one item layout and differ only in their holder
                // class.
                MediaItemBinding itemBinding = MediaItemBinding.inflate(this.layoutInflater, parent);
                return new DemoViewHolder(itemBinding);
            } else {
                MediaItemBinding itemBinding = MediaItemBinding.inflate(this.layoutInflater, parent);
                return new MediaViewHolder(itemBinding);
            }
        }

        /**
         * Caches the column indices for the current mediaType so that binds skip the lookup.
         * getColumnIndex gives -1 for a column the cursor lacks, as with the empty starting
         * cursor.
         */
        public final void swapCursor(Cursor newCursor) {
            cursor = newCursor;

            if (mediaType == 1) {
                idColumnIndex = newCursor.getColumnIndex("_id");
                durationColumnIndex = newCursor.getColumnIndex("duration");
                sizeColumnIndex = newCursor.getColumnIndex("_size");
            } else if (mediaType == 2) {
                idColumnIndex = newCursor.getColumnIndex("_id");
                sizeColumnIndex = newCursor.getColumnIndex("_size");
                orientationColumnIndex = newCursor.getColumnIndex("orientation");
            }
        }
    }

    /**
     * Only the indices matching mediaType are updated by swapCursor, and the others keep whatever
     * value they had before.
     */
    public int idColumnIndex;
    public int durationColumnIndex;
    public int sizeColumnIndex;
    public int orientationColumnIndex;
}
