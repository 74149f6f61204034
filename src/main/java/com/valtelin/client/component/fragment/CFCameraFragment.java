/*
 * A camera screen that asks for permissions when its view is created and, once they are granted,
 * hides the permission panel and requests the CameraX process camera provider. The provider future
 * goes to a DispatchRunnable, which runs on the main thread when the future completes. Finished
 * photos and videos go back to the host activity as fragment results, under separate request keys,
 * with the URI stored under "RESULT_KEY_URI". The camera facing and the media-store flag are read
 * from the SavedStateHandle of a view model made through ViewModelUtils. The binding exists only
 * between onCreateView and onDestroyView, so the permission callbacks, takePhoto and
 * setupCameraIfNeeded check it for null first.
 */
package com.valtelin.client.component.fragment;

import android.Manifest;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.video.Recorder;
import androidx.camera.video.VideoCapture;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.util.concurrent.ListenableFuture;
import com.valtelin.client.cartoon.profile.p3d.R;
import databinding.CameraFragmentBinding;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;
import pub.devrel.easypermissions.helper.PermissionHelper;
import app.camera.ui.CameraClickListener;
import app.media.DispatchRunnable;
import app.ads.ui.ViewModelUtils;

import java.io.File;
import java.util.List;

public class CFCameraFragment extends Fragment implements EasyPermissions.PermissionCallbacks {

    private static final String TAG = "CFCameraFragment";

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no views after they
     * are gone.
     */
    public CameraFragmentBinding binding;

    public CameraViewModel viewModel;
    public VideoCapture<Recorder> videoCapture;

    /**
     * Each capture is published on the activity's fragment manager. The image and video keys
     * differ, so one host listener can tell them apart. If no listener is registered yet, the
     * latest result per key is kept until one is.
     */
    public CameraResultListener resultListener = new CameraResultListener() {
        @Override
        public void onImageCaptured(Uri imageUri) {
            Log.d(TAG,"setFragmentResult image");
            Bundle b = new Bundle();
            b.putParcelable("RESULT_KEY_URI",imageUri);
            // requireActivity throws IllegalStateException if the fragment is no longer attached
            // when a capture completes.
            CFCameraFragment.this.requireActivity().getSupportFragmentManager().setFragmentResult("CFCameraFragment.RESULT_IMAGE", b);
        }

        @Override
        public void onVideoCaptured(Uri videoUri) {
            Bundle b = new Bundle();
            b.putParcelable("RESULT_KEY_URI",videoUri);
            CFCameraFragment.this.requireActivity().getSupportFragmentManager().setFragmentResult("CFCameraFragment.RESULT_VIDEO",b);
        }
    };

    /**
     * Holds the camera facing in a SavedStateHandle, so the value survives process recreation as
     * well as configuration changes.
     */
    public static final class CameraViewModel extends ViewModel {

        public SavedStateHandle savedStateHandle;

        public CameraViewModel( SavedStateHandle handle) {
            super();
            this.savedStateHandle = handle;
        }

        public LiveData<Integer> getCameraFacing() {
            // The default 0 is used, and stored in the handle, only when the key is absent. It
            // also keeps getValue non-null for callers that unbox it.
            return savedStateHandle.getLiveData("ARG_CAMERA_FACING", 0);
        }
    }

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        Log.d(TAG,"onCreate");
        // ARG_CAMERA_FACING and ARG_ENABLE_SAVE_MEDIASTORE are read later from this view model's
        // handle, not from getArguments directly.
        viewModel = ViewModelUtils.createAncestorProvider(this, getArguments(), 0).get(CameraViewModel.class);
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle b) {
        binding = CameraFragmentBinding.inflate(inflater,container);
        return binding.root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        Log.d(TAG,"ondestroy view");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG,"onPause");
    }

    @Override
    public void onRequestPermissionsResult( int reqCode,  String[] perms,  int[] results) {
        // EasyPermissions sorts the results and calls back onPermissionsGranted or
        // onPermissionsDenied on this fragment; the request code is not checked there.
        EasyPermissions.onRequestPermissionsResult(reqCode, perms, results, this);
    }

    @Override
    public void onPermissionsGranted(int reqCode, List<String> perms){
        Log.d(TAG, "######### onPermissionsGranted ");
        // The result can arrive after the view was destroyed, and in that case there is nothing to
        // show or bind.
        if (binding == null)
            return;
        binding.permissionView.setVisibility(View.GONE);
        binding.previewView.getDisplay();
        setupCameraIfNeeded();
    }

    @Override
    public void onViewCreated( View v,  Bundle b) {
        Log.d(TAG,"onViewCreated");

        binding.actionButton.setOnClickListener(new CameraClickListener(this, 0));

        // This runs for every new view. When all permissions are already held, EasyPermissions
        // reports them as granted at once, so camera setup also happens on later views.
        requestCameraPermissions();
    }

    @Override
    public void onPermissionsDenied(int reqCode, List<String> perms) {
        Log.e(TAG,"onPermissionsDenied");
        if (binding != null)
            binding.permissionView.setVisibility(View.VISIBLE);

        // a permission that may no longer be asked for can only be granted in the app settings
        boolean shouldGoSetting = false;
        for (String permission : perms) {
            if (!shouldShowRequestPermissionRationale(permission)) {
                shouldGoSetting = true;
                break;

            }
        }
        if(shouldGoSetting) {
            Toast.makeText(getContext(), R.string.cf_goto_appsetting, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onConfigurationChanged( Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // getLiveData's default makes the value 0 when nothing was set, so unboxing does not fail.
        // The value is then written back under the same key.
        int facing = viewModel.getCameraFacing().getValue();
        viewModel.savedStateHandle.set("ARG_CAMERA_FACING",facing);
    }

    /**
     * mkdir creates only the last path element, and it returns false if the directory already
     * exists. Callers therefore reach this only once they know the path is absent.
     */
    public File ensureDirectory(File dir) {
        if (!dir.mkdir()) {
            throw new IllegalStateException("can not mkdir " + dir);
        }
        return dir;
    }

    /**
     * Returns the "cf_camera" folder under the external cache dir. A plain file with that name is
     * deleted and replaced by a directory. It throws when that file cannot be deleted or the
     * folder cannot be created.
     */
    public File getCameraCacheDir(Context ctx) {
        File dir = new File(ctx.getExternalCacheDir(), "cf_camera");
        if (dir.exists()) {
            if (dir.isDirectory()) {
                return dir;
            } else {
                if (dir.delete()) {
                    return ensureDirectory(dir);
                } else {
                    throw new IllegalStateException("can not delete file " + dir);
                }
            }
        } else {
            return ensureDirectory(dir);
        }
    }

    public void requestCameraPermissions() {
        // Storage permission is requested only when saving to the MediaStore is enabled, which is
        // the default, and before Android 10, from which an app adds to the MediaStore without it.
        boolean saveMediaStore = viewModel.savedStateHandle.getLiveData("ARG_ENABLE_SAVE_MEDIASTORE", true).getValue() && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
        String[] perms = saveMediaStore ? new String[]{ Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE} :
        new String[]{ Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO};

        // Define a rationale and button texts for requesting permissions, with defaults if missing
        PermissionHelper<Fragment> helper = PermissionHelper.newInstance(this);
        String rationale = helper.getContext().getString( R.string.cf_grant_to_take_photo);
        String ok = helper.getContext().getString(R.string.cf_ok);
        String cancel = helper.getContext().getString(R.string.cf_no);

        // Request code 103 comes back in the callbacks above, which ignore it.
        EasyPermissions.requestPermissions(new PermissionRequest.Builder(this, 103, perms)
                .setRationale(rationale!= null? rationale : helper.getContext().getString( R.string.rationale_ask))
                .setPositiveButtonText(ok != null? ok : helper.getContext().getString(android.R.string.ok))
                .setNegativeButtonText(cancel != null ? cancel : helper.getContext().getString(android.R.string.cancel))
                .setTheme(R.style.EasyPermissions).build());
    }

    /**
     * Gives the millisecond clock, an underscore and a random int from 0 to 9999. For example, a
     * clock of 123456789 and a random of 0.0042 give "123456789_42".
     */
    public String generateFileName() {
        return System.currentTimeMillis()
                + "_" + (int)(Math.random() * 10000);
    }

    /**
     * Stops quietly when the view is gone, the fragment is detached or there is no activity.
     * Otherwise the provider arrives asynchronously and the DispatchRunnable runs on the main
     * executor.
     */
    private void setupCameraIfNeeded() {
        if (binding == null)
            return ;
        if (isDetached())
            return ;
        FragmentActivity ctx = getActivity();
        if (ctx == null)
            return ;

        ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(ctx);
        cameraProviderFuture.addListener(new DispatchRunnable(this, cameraProviderFuture, ctx, 3), ContextCompat.getMainExecutor(ctx));
    }

    /**
     * Takes a photo as a tap on the shutter does; nothing happens while photos are disabled.
     */
    public void takePhoto() {
        // Without a view there is no button to click, so the call does nothing.
        if (binding != null)
            binding.captureButton.performClick();
    }

    /**
     * Implemented by resultListener, which turns each URI into a fragment result.
     */
    public interface CameraResultListener {
        void onVideoCaptured(Uri videoUri);

        void onImageCaptured(Uri imageUri);
    }

}
