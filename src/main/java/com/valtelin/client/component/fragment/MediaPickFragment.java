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

import androidx.camera.view.PreviewView;
import androidx.fragment.app.n_2;
import androidx.fragment.app.q_2;
import androidx.lifecycle.a0_2;
import androidx.lifecycle.h0_2;
import androidx.lifecycle.i0_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import camera.Camera;
import camera.CameraFilter;
import camera.CameraSelector;
import camera.UseCaseGroup;

import camerautil.CameraSetupRunnable;
import camerautil.LensFacingFilter;

import com.valtelin.client.cartoon.profile.p3d.R;

import compat.ContextCompatHelper;

import concurrent.PendingResult;

import databinding.CameraItemBinding;
import databinding.MediaItemBinding;
import databinding.PickFragmentBinding;

import decoration.GridSpacingDecoration;

import engine.LoadException;

import enums.EnumOrdinals;

import futures.ChainedFuture;

import imageload.LoadListener;

import permissions.PermissionHelper;
import permissions.PermissionRequest;

import app.photopick.PickPhotoModel;

import app.camera.ui.ActionClickListener;
import app.camera.ui.BucketCursorObserver;
import app.camera.ui.EmptyCursor;
import app.camera.ui.FaceItemClickListener;
import app.camera.ui.PickedMediaClickListener;
import app.camera.ui.PickedUriClickListener;
import app.camera.ui.ScrollPositionListener;

import rationale.PermissionRationale;

import util.Utils;

import app.ads.ui.ViewModelUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.TimeZone;

/**
 * Grid of picked media: adapter positions run camera item (0 or 1), then demo URIs, then cursor
 * rows. mediaType picks the cursor columns and the permission asked for.
 */
public class MediaPickFragment extends n_2 implements PermissionHelper.PermissionCallbacks {

    // 1: video, 2: image
    public int mediaType = 2;

    static final int VIEW_TYPE_MEDIA = 0;

    public RecyclerView recyclerView;
    public FaceCursor faceCursor;
    public PickFragmentBinding binding;
    public BucketViewModel bucketViewModel;
    public PickPhotoModel pickPhotoModel;

    public static final class BucketViewModel extends h0_2 {
        public a0_2 savedState;
        public BucketViewModel(a0_2 savedState) {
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

    public static final class VideoPickResult extends PickResult {
        public long durationMillis;
        public VideoPickResult(long sizeBytes, Uri videoUri, long videoDuration) {
            super(sizeBytes, videoUri);
            this.durationMillis = videoDuration;
        }
    }
    public static final class DemoPickResult extends PickResult {
        public DemoPickResult(long sizeBytes, Uri videoUri) {
            super(sizeBytes, videoUri);
        }
    }

    public interface PickResultListener {
        public void onVideoPicked(VideoPickResult result);
        public void onDemoPicked(DemoPickResult result);
    }

    /**
     * Pushes a pick into pickPhotoModel. Only a video pick stores a duration and sets withFace; a
     * demo pick stores the size and sets busy.
     */
    public PickResultListener resultListener = new PickResultListener() {
        @Override
        public final void onVideoPicked(VideoPickResult result) {
            Bundle result2 = new Bundle();
            pickPhotoModel.setImageUri(result.uri);
            pickPhotoModel.savedState.e("PickPhotoModel.KEY_SIZE", result.sizeBytes);
            pickPhotoModel.savedState.e("PickPhotoModel.KEY_DURATION", result.durationMillis);
            pickPhotoModel.setWithFace(true);
        }
        @Override
        public final void onDemoPicked(DemoPickResult result) {
            Log.d("CFPickFragment2", "set result " + result.uri);
            Bundle result2 = new Bundle();
            pickPhotoModel.setImageUri(result.uri);
            pickPhotoModel.savedState.e("PickPhotoModel.KEY_SIZE", result.sizeBytes);
            pickPhotoModel.setBusy(true);
        }
    };

    public ArrayList demoUris = new ArrayList();

    public final int cameraItemCount() {
        Boolean enableCamera = pickPhotoModel.savedState.c("PickPhotoModel.ARG_PARAM_ENABLE_CAMERA_BUTTON", Boolean.TRUE).d();
        // Explicit null check, so an absent flag counts as no camera item rather than failing on
        // unboxing.
        if (enableCamera != null && enableCamera) {
            return 1;
        } else {
            return 0;
        }
    }

    public static int demoUriCount(MediaPickFragment fragment) {
        return fragment.demoUris.size();
    }

    public static void setSharedElement(MediaPickFragment fragment, View view) {
        ArrayList list = new ArrayList<>();
        // The pair's name is the "CF_PICK_TRANSITION_<position>" value set on the thumbnail in j,
        // so it matches the tapped cell.
        list.add(new Pair(view, view.getTransitionName()));
        fragment.pickPhotoModel.setSharedElements(list);
    }

    public boolean attached = false;
    public SimpleDateFormat hourMinuteSecondFormat = new SimpleDateFormat("HH:mm:ss");
    public SimpleDateFormat minuteSecondFormat = new SimpleDateFormat("mm:ss");
    public Integer selectedPosition;
    public boolean thumbnailReady = false;
    public boolean adapterReady = false;

    public int itemHeight;

    @Override
    public final void L(Context context) {
        super.L(context);
        attached = true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void M(Bundle bundle) {
        super.M(bundle);

        Bundle args = this.f;

        i0_2 providerF0 = ViewModelUtils.createAncestorProvider(this, args, 0);
        i0_2 providerF1 = ViewModelUtils.createArgsProvider(this, args);
        Log.d("CFPickFragment2", "owner: " + ViewModelUtils.restoreOwner(args));

        pickPhotoModel = providerF1.a(PickPhotoModel.class);
        bucketViewModel = providerF0.a(BucketViewModel.class);

        // The saved value is an index into EnumOrdinals.values(2), not the media type itself. X
        // writes it back through EnumOrdinals.ordinal, so both sides must keep using the same
        // mapping.
        mediaType = EnumOrdinals.values(2)[bucketViewModel.savedState.c("KEY_MEDIA_TYPE", 1).d().intValue()];

        // Only Uri entries are kept; other Parcelables are dropped. A null array leaves demoUris
        // empty.
        Parcelable[] uris = pickPhotoModel.savedState.c("PickPhotoModel.ARG_PARAM_DEMO_URIS", new Uri[0]).d();
        if (uris != null) {
            for(Parcelable parcelable : uris) {
                if (parcelable instanceof Uri) {
                    demoUris.add((Uri)parcelable);
                }
            }
        }

        // Formatting in GMT makes a millisecond count read as elapsed time with no local offset,
        // e.g. 75000 with "mm:ss" gives "01:15".
        hourMinuteSecondFormat.setTimeZone(TimeZone.getTimeZone("GMT+0:00"));
        minuteSecondFormat.setTimeZone(TimeZone.getTimeZone("GMT+0:00"));
    }

    @Override
    public final View O(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Log.d("CFPickFragment2", "oncreateView");

        binding = PickFragmentBinding.inflate(layoutInflater, viewGroup);

        int columns = pickPhotoModel.getColumnCount().d();
        // Cells are as tall as a column is wide, e.g. 1080 px / 3 columns = 360 px. The remainder
        // of the integer division is dropped, and a column count of 0 would throw
        // ArithmeticException.
        itemHeight = Utils.getScreenWidth(i0()) / columns;

        Log.d("CFPickFragment2", "click position:" + pickPhotoModel.getClickPosition());
        recyclerView = binding.recyclerView;

        requestMediaPermission();

        return binding.root;
    }

    @Override
    public final void a0(View view, Bundle bundle) {
        Log.d("CFPickFragment2", "onViewCreated");
    }

    @Override
    public final void X(Bundle bundle) {
        bundle.putInt("KEY_MEDIA_TYPE", EnumOrdinals.ordinal(mediaType));
    }

    @Override
    public final void Q() {
        this.D = true;
        Log.d("CFPickFragment2", "onDestroyView");
        if (faceCursor != null) {
            faceCursor.close();
        }
    }

    @Override
    public final void R() {
        this.D = true;
        Log.d("CFPickFragment2", "onDetach");
        attached = false;

        if (faceCursor != null) {
            faceCursor.close();
        }
    }

    // starts the postponed transition once the thumbnail at the selected position has loaded or failed
    public final class ThumbnailLoadListener<T> implements LoadListener<T> {
        public int position;
        public ThumbnailLoadListener(int position) {
            this.position = position;
        }

        public final void onThumbnailReady() {
            Integer selected = selectedPosition;
            // Releases the transition at most once per selection. thumbnailReady is cleared again
            // in onPermissionsGranted when selectedPosition is reloaded.
            if (selected != null && !thumbnailReady) {
                if (position == selected) {
                    thumbnailReady = true;
                    MediaPickFragment.this.v.u0();
                }
            }
        }

        @Override
        public final void onResourceReady(T resource) {
            onThumbnailReady();
        }

        @Override
        public final void onLoadFailed(LoadException e) {
            onThumbnailReady();
        }
    }

    @Override
    public final void onPermissionsGranted() {
        binding.permissionLayout.setVisibility(View.GONE);
        // The permission panel is hidden even when detached; the grid is only built while
        // attached.
        if (!attached) {
            return;
        }
        Context context = p();
        if (context == null) {
            Log.e("CFPickFragment2", "context is null");
            return;
        }

        adapterReady = false;

        // l hands out one cached camera holder. Clearing it here makes the new adapter inflate a
        // fresh one instead of reusing a view from the previous adapter.
        cameraViewHolder = null;

        int columns = pickPhotoModel.getColumnCount().d();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, columns);
        recyclerView.setLayoutManager(gridLayoutManager);

        GridSpacingDecoration decoration = new GridSpacingDecoration(context, columns);
        recyclerView.g(decoration);
        recyclerView.setPadding(recyclerView.getPaddingLeft() + decoration.spacing, recyclerView.getPaddingTop() + decoration.spacing, recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());

        thumbnailReady = false;
        // Both are reset together so the thumbnail at the newly selected position can release the
        // transition again.
        selectedPosition = pickPhotoModel.getClickPosition().d();

        // c() and swapCursor dereference the cursor, so the adapter must never hold null. It
        // starts empty until the bucket observer below is given the adapter.
        EmptyCursor emptyCursor = new EmptyCursor();

        recyclerView.getRecycledViewPool().b();

        MediaAdapter adapter = new MediaAdapter(context, emptyCursor);
        recyclerView.setAdapter(adapter);

        recyclerView.h(new ScrollPositionListener(this, gridLayoutManager));

        // With no bucket chosen yet, BUCKET_ID_ALL_ALBUM is observed.
        pickPhotoModel.savedState.c("PickPhotoModel.SELECTED_BUCKET_ID", "BUCKET_ID_ALL_ALBUM").e(C(), new BucketCursorObserver(this, adapter));

        Log.d("CFPickFragment2", "initview over");
    }

    public final void requestMediaPermission() {
        Log.d("CFPickFragment2", "android build rev "+Build.VERSION.SDK_INT);
        String[] perms;

        // Below API 33 one storage permission covers both kinds. From 33 the media-specific
        // permission must match mediaType: 1 asks for video, anything else for images.
        if (Build.VERSION.SDK_INT < 33) {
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

        PermissionRationale rational = new PermissionRationale(this);
        String msg = rational.getContext().getString(R.string.cf_grant_to_pick_photo);
        if (msg == null) {
            msg = rational.getContext().getString(R.string.rationale_ask);
        }
        PermissionRequest request = new PermissionRequest(rational, perms, 101, msg, rational.getContext().getString(android.R.string.ok), rational.getContext().getString(android.R.string.cancel), -1);
        PermissionHelper.requestPermissions(request);
    }

    @Override
    public final void onPermissionsDenied(List list) {
        Log.e("CFPickFragment2", "onPermissionsDenied");
        binding.permissionLayout.setVisibility(View.VISIBLE);
        binding.grantButton.setOnClickListener(new ActionClickListener(this, 1));
    }

    @Override
    public final void V(int requestCode, String[] permissions, int[] grantResults) {
        // Passes this as the callbacks, so results arrive in onPermissionsGranted or
        // onPermissionsDenied.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public final class DemoViewHolder extends RecyclerView.c0_2 {
        public MediaItemBinding binding;
        public DemoViewHolder(MediaItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    public final class MediaViewHolder extends RecyclerView.c0_2 {
        public MediaItemBinding binding;
        public MediaViewHolder(MediaItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    public final class CameraViewHolder extends RecyclerView.c0_2 {
        public CameraItemBinding binding;
        public boolean cameraBound = false;

        public CameraViewHolder(CameraItemBinding binding) {
            super(binding.root);
            this.binding = binding;

            // COMPATIBLE selects the TextureView-based preview, which moves with the grid item
            // like an ordinary view.
            binding.previewView.setImplementationMode(PreviewView.c_2.COMPATIBLE);
            Log.d("CFPickFragment2", "scaletype:" + binding.previewView.getScaleType());
        }

        public final Camera bindCameraUseCase(androidx.camera.lifecycle.f_2 cameraProvider, int lensFacing, UseCaseGroup useCaseGroup) {
            LinkedHashSet<CameraFilter> linkedHashSet = new LinkedHashSet<>();
            // -1 is rejected before it reaches the filter.
            Utils.checkArgument(lensFacing != -1, "The specified lens facing is invalid.");
            linkedHashSet.add(new LensFacingFilter(lensFacing));

            CameraSelector cameraSelector = new CameraSelector(linkedHashSet);
            cameraProvider.d();
            return cameraProvider.a(MediaPickFragment.this.C(), cameraSelector, useCaseGroup);
        }
    }

    public CameraViewHolder cameraViewHolder;

    public final class MediaAdapter extends RecyclerView.e_2<RecyclerView.c0_2> {
        public LayoutInflater layoutInflater;
        public Cursor cursor;

        public MediaAdapter(Context context, Cursor cursor) {
            layoutInflater = LayoutInflater.from(context);
            swapCursor(cursor);
        }

        @Override
        public final int c() {
            int count = cursor.getCount();
            // Example: camera enabled, 2 demo URIs, 10 rows gives 1 + 10 + 2 = 13 items.
            return cameraItemCount() + count + demoUriCount(MediaPickFragment.this);
        }

        @Override
        public final int e(int i) {
            // With the example above, position 0 is the camera, 1 and 2 are demos, 3 and up are
            // media.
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
        public final void j(RecyclerView.c0_2 holder, int i) {
            MediaPickFragment.this.i0();

            ViewGroup.LayoutParams lp = holder.a.getLayoutParams();
            lp.height = itemHeight;

            if (holder instanceof MediaViewHolder) {
                MediaViewHolder mholder = (MediaViewHolder) holder;
                
                Cursor c = cursor;
                // Skips the camera and demo slots, e.g. position 3 with 1 camera and 2 demos reads
                // cursor row 0.
                int newPosition = (i - cameraItemCount() - demoUriCount(MediaPickFragment.this));

                long duration = 0;
                Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

                // Transition names are unique per position so the shared element resolves to the
                // tapped cell.
                mholder.binding.thumbnail.setTransitionName("CF_PICK_TRANSITION_" + i);

                c.moveToPosition(newPosition);

                int mediaId = c.getInt(idColumnIndex);
                int orientation = 0;

                long size = c.getLong(sizeColumnIndex);

                // The column indices were read in swapCursor for the mediaType current at that
                // time. mediaType must not change after a cursor is swapped in, or these reads use
                // the wrong columns.
                if (mediaType == 1) {
                    mholder.binding.videoIndicator.setVisibility(View.VISIBLE);
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    duration = c.getLong(durationColumnIndex);

                    String str;
                    // Above 59 s hours are shown, e.g. 45000 gives "00:45" and 3725000 gives
                    // "01:02:05".
                    if (duration > 59000L) {
                        str = hourMinuteSecondFormat.format(duration);
                    } else {
                        str = minuteSecondFormat.format(duration);
                    }
                    mholder.binding.label.setText(str);
                    Log.d("CFPickFragment2", "duration: " + duration + " str:" + str + " size:" + size);
                } else {
                    orientation = c.getInt(orientationColumnIndex);
                    mholder.binding.videoIndicator.setVisibility(View.GONE);
                }

                // The row id is appended to the collection URI, e.g. id 42 gives .../media/42.
                Uri outUri = Uri.withAppendedPath(contentUri, Integer.toString(mediaId));

                Context context = MediaPickFragment.this.i0();
                com.bumptech.glide.k_2 k = com.bumptech.glide.c_2.c(context).f(context).r(outUri).x(android.R.drawable.ic_menu_gallery).i();

                ThumbnailLoadListener ch = new ThumbnailLoadListener<>(i);
                k.R(ch).Q(mholder.binding.thumbnail);

                mholder.binding.root.setOnClickListener(new PickedMediaClickListener(mholder, i, size, outUri, duration, orientation));
            } else if (holder instanceof CameraViewHolder) {

                CameraViewHolder cholder = (CameraViewHolder) holder;
                boolean hasCameraAccess = PermissionHelper.hasPermissions(MediaPickFragment.this.i0(), "android.permission.CAMERA");
                Log.d("CFPickFragment2", "hasCameraPermission:" + hasCameraAccess + " " + cholder);
                if (hasCameraAccess) {
                    // Setup runs only while the holder reports cameraBound as false, so rebinding
                    // the cell does not set the camera up again. It also needs an activity.
                    if (!cholder.cameraBound) {
                        q_2 activity = MediaPickFragment.this.n();
                        if (activity != null && !MediaPickFragment.this.A) {
                            Log.d("CFPickFragment2", "setupCamera " + cholder.cameraBound + " this:" + cholder);

                            PendingResult<androidx.camera.lifecycle.f_2> providerFuture = androidx.camera.lifecycle.f_2.b(activity);
                            CameraSetupRunnable setupTask = new CameraSetupRunnable(cholder, providerFuture, 1);
                            ((ChainedFuture) providerFuture).addListener(setupTask, ContextCompatHelper.getMainExecutor(activity));
                        }
                    }
                }
                
                View imageButton = cholder.binding.thumbnail;

                imageButton.setTransitionName("CF_PICK_TRANSITION_" + i);

                // A selected camera cell has its bitmap at hand, so the transition is released
                // right away instead of waiting for a load listener.
                if (selectedPosition != null && selectedPosition == i) {
                    Bitmap imageBitmap = pickPhotoModel.imageBitmap.d();
                    cholder.binding.thumbnail.setImageBitmap(imageBitmap);
                    cholder.binding.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    thumbnailReady = true;
                    MediaPickFragment.this.v.u0();
                }

                cholder.a.setOnClickListener(new FaceItemClickListener(cholder, i, imageButton));

            } else if (holder instanceof DemoViewHolder) {
                DemoViewHolder dholder = (DemoViewHolder) holder;
                int demoPos = i - cameraItemCount();

                dholder.binding.thumbnail.setTransitionName("CF_PICK_TRANSITION_" + i);

                Uri outUri = (Uri) demoUris.get(demoPos);

                Context context = MediaPickFragment.this.i0();
                com.bumptech.glide.k_2 k = com.bumptech.glide.c_2.c(context).f(context).r(outUri).x(android.R.drawable.ic_menu_gallery).c();

                ThumbnailLoadListener ch = new ThumbnailLoadListener<>(i);
                k.R(ch).Q(dholder.binding.thumbnail);
                dholder.binding.label.setText(R.string.label_demo);
                dholder.binding.label.setVisibility(View.VISIBLE);
                dholder.binding.root.setOnClickListener(new PickedUriClickListener(dholder, i, outUri));
            }
        }

        @Override
        public final RecyclerView.c0_2 l(ViewGroup parent, int viewType) {
            if (viewType == 1) {
                // Only one camera item ever exists, since cameraItemCount returns at most 1, so a
                // single cached holder serves it.
                if (cameraViewHolder == null) {
                    View orphan = layoutInflater.inflate(R.layout.cf_pick_item_camera, parent, false);
                    CameraItemBinding binding = CameraItemBinding.bind(orphan);

                    cameraViewHolder = new CameraViewHolder(binding);
                }
                return cameraViewHolder;
            } else if (viewType == 2) {
                MediaItemBinding itemBinding = MediaItemBinding.inflate(this.layoutInflater, parent);
                return new DemoViewHolder(itemBinding);
            } else {
                MediaItemBinding itemBinding = MediaItemBinding.inflate(this.layoutInflater, parent);
                return new MediaViewHolder(itemBinding);
            }
        }

        /**
         * mediaType 1 needs duration, mediaType 2 needs orientation; _id and _size are read for
         * both. A column that is absent gives index -1.
         */
        public final void swapCursor(Cursor cursor2) {
            cursor = cursor2;

            if (mediaType == 1) {
                idColumnIndex = cursor2.getColumnIndex("_id");
                durationColumnIndex = cursor2.getColumnIndex("duration");
                sizeColumnIndex = cursor2.getColumnIndex("_size");
            } else if (mediaType == 2) {
                idColumnIndex = cursor2.getColumnIndex("_id");
                sizeColumnIndex = cursor2.getColumnIndex("_size");
                orientationColumnIndex = cursor2.getColumnIndex("orientation");
            }
        }
    }

    public int idColumnIndex;
    public int durationColumnIndex;
    public int sizeColumnIndex;
    public int orientationColumnIndex;
}
