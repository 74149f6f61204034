/*
 * A camera screen that passes its captures to a shared PickPhotoModel instead of returning
 * fragment results. When the view is created, it sets up a shared-element enter transition into
 * the preview and postpones it until onStreamingStarted. It also registers a MultiObserver on the
 * preview stream state and a back-press handler. Camera and audio permissions are requested next,
 * and once they are granted the CameraX provider future goes to a BackgroundTask on the main
 * thread. A photo capture and a back press both store a preview bitmap in the view model. The
 * facing is read once in onCreate from the view model's saved state, with a default of 1, into
 * cameraFacing.
 */
package com.valtelin.client.component.fragment;

import android.Manifest;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.app.SharedElementCallback;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.transition.TransitionInflater;

import app.callbacks.EditClickListener;
import app.callbacks.MultiObserver;
import com.google.common.util.concurrent.ListenableFuture;
import com.valtelin.client.cartoon.profile.p3d.R;
import databinding.CameraFragmentBinding;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;
import pub.devrel.easypermissions.helper.PermissionHelper;
import app.photopick.PickPhotoModel;
import app.camera.ui.BackgroundTask;
import app.ads.ui.ViewModelUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CFCameraFragment2 extends Fragment implements EasyPermissions.PermissionCallbacks {

    static final String TAG = "CFCameraFragment2";
    public static final int DEFAULT_INDEX = 0;

    public CameraFragmentBinding binding;
    public static interface CameraCaptureListener {
        void onImageCaptured(Uri imageUri);

        void onVideoCaptured(Uri videoUri);
    }

    /**
     * Null until onCreate seeds it from the view model's saved state.
     */
    public MutableLiveData<Integer> cameraFacing =  new MutableLiveData<>();

    public PickPhotoModel viewModel;

    public CameraCaptureListener captureListener = new CameraCaptureListener() {
        @Override
        public void onImageCaptured(Uri imageUri) {
            // A shot that finishes after the view is gone is left in the media store only.
            if (binding == null)
                return;
            // The preview gets a fixed transition name and is published as the only shared
            // element, so the next screen can animate from it. getBitmap returns null while the
            // preview has no frame.
            viewModel.setImageUri(imageUri);
            List<Pair<View,String>> elements = new ArrayList<>();
            binding.previewView.setTransitionName("CAMERA_PREVIEW");
            elements.add(new Pair<View, String>(binding.previewView,binding.previewView.getTransitionName()));
            viewModel.setSelectedViews(elements);
            viewModel.imageBitmap.setValue(binding.previewView.getBitmap());
            viewModel.setBusy(true);
        }

        @Override
        public void onVideoCaptured(Uri videoUri) {

            // This touches only the view model, so it runs even after the view is gone. The video
            // URI goes through the same setter as images.
            viewModel.setImageUri(videoUri);
            viewModel.setFacePickEnabled(true);

        }
    };
    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        Log.d(TAG,"onCreate");
        // The owner restored from the arguments is only logged here.
        ViewModelProvider  provider   = ViewModelUtils.createArgsProvider(this,getArguments());
        Log.d(TAG,"owner: "+ ViewModelUtils.restoreOwner(getArguments()));
        viewModel = provider.get(PickPhotoModel.class);
        // The default 1 applies, and is written into the handle, only when the key is absent. This
        // differs from the 0 default in CFCameraFragment.
        cameraFacing.setValue(viewModel.savedState.getLiveData("PickPhotoModel.ARG_PARAM_CAMERA_FACING", 1).getValue() );
    }

    /**
     * Set at the start of each onCreateView to the owner of the view being created.
     */
    public LifecycleOwner viewLifecycleOwner;
    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle b) {
        viewLifecycleOwner = getViewLifecycleOwner();
        binding = CameraFragmentBinding.inflate(inflater,container);
        Context context = requireContext();

        TransitionInflater transitionInflater = TransitionInflater.from(context);
        Object enterTransition = transitionInflater.inflateTransition(R.transition.change);
        setSharedElementEnterTransition(enterTransition);

        // Maps the first incoming shared-element name onto the preview, so whatever view the
        // previous screen shared animates into it. When the list of names is empty, nothing is
        // mapped. When the transition ends, the cover view is hidden.
        SharedElementCallback enterListener = new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String,View> elements) {
                Log.d(TAG, "onMapSharedElements names:"+names.size());
                if (names.size() == 0)
                    return;
                Log.d(TAG, "onMapSharedElements names:"+names.size()+" elements:"+elements.size()+" "+names.get(0));
                binding.previewView.setTransitionName( names.get(0));
                elements.put(names.get(0),binding.previewView);
            }

            @Override
            public void onSharedElementEnd(List<String> names, List<View> elements, List<View> snapshots) {
                binding.coverView.setVisibility(View.GONE);
            }
        };
        setEnterSharedElementCallback(enterListener);
        // The exit callback only logs and leaves the mapping as it is.
        setExitSharedElementCallback(new ExitSharedElementCallback());

        // The enter transition waits until onStreamingStarted calls startPostponedEnterTransition.
        postponeEnterTransition();
        // Reset for each new view.
        previewReady = false;
        // The observer is tied to the view's lifecycle, so it stops when the view is destroyed.
        binding.previewView.getPreviewStreamState().observe(getViewLifecycleOwner(), new MultiObserver(this, 1));
        // Tied to the view lifecycle, this callback is removed before onDestroyView clears the
        // binding, so handleOnBackPressed only runs while a binding exists.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backPressedCallback);
        return binding.root;
    }

    public boolean previewReady = false;

    /**
     * The preview shows its first frame, so the postponed enter transition can run.
     */
    public void onStreamingStarted() {
        startPostponedEnterTransition();
    }

    /**
     * No camera could be bound for the chosen facing.
     */
    public void showCameraError() {
        Toast.makeText(getContext(), R.string.cf_camera_error, Toast.LENGTH_LONG).show();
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
        // Each permission is logged with its result only when both arrays are present and of equal
        // length.
        if ((perms != null) && (results != null) && perms.length == results.length) {
            for (int i = 0;i < perms.length; i++) {
                Log.d(TAG, "permission:"+perms[i]+" result:"+ results[i]);
            }
        }
        EasyPermissions.onRequestPermissionsResult(reqCode, perms, results, this);
    }

    @Override
    public void onPermissionsGranted(int reqCode, List<String> perms){
        Log.d(TAG, "######### onPermissionsGranted ");
        if (binding == null)
            return;
        binding.permissionView.setVisibility(View.GONE);
        binding.previewView.getDisplay();
        setupCameraIfNeeded();
    }

    @Override
    public void onViewCreated( View v,  Bundle b) {
        Log.d(TAG,"onViewCreated");
        binding.actionButton.setOnClickListener(new EditClickListener(this, 2));
        requestCameraPermissions();
    }

    @Override
    public void onPermissionsDenied(int reqCode, List<String> perms) {
        Log.e(TAG,"onPermissionsDenied");
        perms.forEach(permission -> {
            Log.d(TAG, "denied "+permission);
        });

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
        // setValue notifies active observers even when the value is unchanged, so anything
        // observing the facing re-applies it after a configuration change.
        cameraFacing.setValue(cameraFacing.getValue());

    }

    /**
     * Returns false if the directory already exists or its parent is missing, so it is called only
     * for an absent path.
     */
    public File ensureDirectory(File dir) {
        if (!dir.mkdir()) {
            throw new IllegalStateException("can not mkdir " + dir);
        }
        return dir;
    }

    /**
     * Returns the "cf_camera" folder under the external cache dir. A plain file with that name is
     * replaced by a directory. It throws when that fails.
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
        // Only camera and audio are requested here; there is no storage branch.
        String[] perms =  new String[]{ Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
        };

        // Define a rationale and button texts for requesting permissions, with defaults if missing
        PermissionHelper<Fragment> helper = PermissionHelper.newInstance(this);
        String rationale = helper.getContext().getString( R.string.cf_grant_to_take_photo);
        String ok = helper.getContext().getString(R.string.cf_ok);
        String cancel = helper.getContext().getString(R.string.cf_no);

        EasyPermissions.requestPermissions(new PermissionRequest.Builder(this, 103, perms)
                .setRationale(rationale!= null? rationale : helper.getContext().getString( R.string.rationale_ask))
                .setPositiveButtonText(ok != null? ok : helper.getContext().getString(android.R.string.ok))
                .setNegativeButtonText(cancel != null ? cancel : helper.getContext().getString(android.R.string.cancel))
                .setTheme(R.style.EasyPermissions).build());
    }

    /**
     * Gives the millisecond clock, an underscore and a random int from 0 to 9999.
     */
    public String generateFileName() {
        return System.currentTimeMillis()
                + "_" + (int)(Math.random() * 10000);
    }

    /**
     * Stops quietly without a view, an activity, or while detached. Otherwise BackgroundTask gets
     * the provider future and runs on the main executor once it completes.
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
        cameraProviderFuture.addListener(new BackgroundTask(this, cameraProviderFuture,ctx,0), ContextCompat.getMainExecutor(ctx));
    }

    /**
     * Enabled from creation, so while the view is started it takes the back press from the
     * activity. It keeps a last preview frame in the view model and then leaves through the
     * navigation back stack.
     */
    public OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) { // default to enabled
        @Override
        public void handleOnBackPressed() {
            // Handle the back button event
            viewModel.imageBitmap.setValue(binding.previewView.getBitmap());
            // findNavController throws if this fragment is not hosted inside a NavHostFragment.
            NavHostFragment.findNavController(CFCameraFragment2.this).popBackStack();
        }
    };
}
