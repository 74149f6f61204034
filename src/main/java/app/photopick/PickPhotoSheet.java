/*
 * Bottom sheet that hosts PickPhotoFragment for choosing a photo. onCreate fetches two view
 * models. onCreateDialog then builds the view, adds the fragment with gallery and camera photos on
 * and video off, opens the sheet fully expanded, and registers result listeners on the child
 * fragment manager. The enable-pick-face flag from SheetModel decides two things: whether the
 * plain image result closes the sheet, and whether the face-detect and face-picked results are
 * listened for.
 */
package app.photopick;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.measurement.Logger;

import app.ads.ui.ViewModelUtils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import g6.SheetPickGalleryBinding;

import app.camera.ui.PickPhotoFragment;

import s5.PendingImage;

import app.camera.session.FacePickedListener;

public class PickPhotoSheet extends BottomSheetDialogFragment {
    public static final int requestCode = 0;
    /**
     * Set in onCreateDialog only once all required views are found.
     */
    public SheetPickGalleryBinding binding;
    public BottomSheetBehavior<View> bottomBehavior;
    public boolean cancelable = true;
    /**
     * PickPhotoResultListener writes the picked URI and the busy flag through this.
     */
    public PickPhotoModel pickPhotoModel;
    public PendingImage pendingImage = null;
    public SheetModel sheetModel;

    /**
     * Holds the sheet's own saved state. Its one flag defaults to false when no value was
     * supplied.
     */
    public static final class SheetModel extends ViewModel {
        public SavedStateHandle savedState;
        
        public SheetModel(SavedStateHandle savedStateHandle) {
            savedState = savedStateHandle;
        }

        public final LiveData<Boolean> getEnablePickFace() {
            return savedState.getLiveData("PickPhotoSheet.KEY_ENABLE_PICK_FACE", Boolean.FALSE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Both models must exist before onCreateDialog, which reads sheetModel and hands this
        // sheet to listeners that use pickPhotoModel.
        this.sheetModel = ViewModelUtils.createAncestorProvider(this, getArguments(), 0).get(SheetModel.class);
        Log.d("PickPhotoSheet","model:" + this.sheetModel);
        this.pickPhotoModel = ViewModelUtils.createArgsProvider(this, getArguments()).get(PickPhotoModel.class);

        Log.d("PickPhotoSheet","pickPhotoModel:" + this.pickPhotoModel);
    }
    
    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(bundle);
        // Each required child is looked up in turn. The first missing one leaves its id in i and
        // falls through to the NullPointerException at the end. The app bar layout is only checked
        // for presence, not kept.
        View inflate = getLayoutInflater().inflate(com.valtelin.client.cartoon.profile.p3d.R.layout.sheet_pick_gallery, null, false);

        int i;

        FragmentContainerView fragmentContainer = (FragmentContainerView) Logger.findChildViewById(inflate, com.valtelin.client.cartoon.profile.p3d.R.id.dg_fragment_container);
        if (fragmentContainer != null) {
            AppBarLayout appBarLayout = (AppBarLayout) Logger.findChildViewById(inflate, com.valtelin.client.cartoon.profile.p3d.R.id.fe_appbar_layout);
            if (appBarLayout != null) {
                Toolbar toolbar = (Toolbar) Logger.findChildViewById(inflate, com.valtelin.client.cartoon.profile.p3d.R.id.toolbar);
                i = com.valtelin.client.cartoon.profile.p3d.R.id.toolbar;
                if (toolbar != null) {
                    binding = new SheetPickGalleryBinding((ConstraintLayout) inflate, toolbar);
                    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    Log.d("PickPhotoSheet","parent " + getParentFragmentManager() + " enablePickFace " + sheetModel.getEnablePickFace().getValue());
                    Bundle args = new Bundle();
                    // Fixed set-up: gallery and camera photos on, both video sources off, starting
                    // from the gallery rather than the camera, with camera facing 0.
                    args.putBoolean("PickPhotoFragment.ARG_PARAM_ENABLE_GALLERY_PHOTO", true);
                    args.putBoolean("PickPhotoFragment.ARG_PARAM_ENABLE_GALLERY_VIDEO", false);
                    args.putBoolean("PickPhotoFragment.ARG_PARAM_ENABLE_CAMERA_PHOTO", true);
                    args.putBoolean("PickPhotoFragment.ARG_PARAM_ENABLE_CAMERA_VIDEO", false);
                    args.putBoolean("PickPhotoFragment.ARG_PARAM_START_FROM_CAMERA", false);
                    args.putInt("PickPhotoFragment.ARG_PARAM_CAMERA_FACING", 0);
                    // The flag is unboxed, so a null one here would throw NullPointerException.
                    args.putBoolean("PickPhotoFragment.ARG_PARAM_ENABLE_PICK_FACE", this.sheetModel.getEnablePickFace().getValue());
                    
                    FragmentManager childManager = getChildFragmentManager();
                    // The child manager used here is the same one that carries the result
                    // listeners below, so the fragment's results reach them.
                    childManager.beginTransaction().add(com.valtelin.client.cartoon.profile.p3d.R.id.dg_fragment_container, PickPhotoFragment.class, args, "PickPhotoSheet.MAIN").commit();
                    // The root has no parent until it is set as the dialog content, so
                    // BottomSheetBehavior.from can only run after this.
                    dialog.setContentView(binding.root);
                    this.bottomBehavior = BottomSheetBehavior.from((View) binding.root.getParent());
                    BottomSheetBehavior<View> bottomBehavior = this.bottomBehavior;
                    // Skipping the collapsed state plus the expanded state opens the sheet at full
                    // height, and a drag down hides it instead of stopping at the peek.
                    bottomBehavior.setSkipCollapsed(true);
                    bottomBehavior.setPeekHeight(30000);
                    this.bottomBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    // The flag is read once, so changing it later does not add or remove
                    // listeners.
                    final boolean enablePickFace = this.sheetModel.getEnablePickFace().getValue();
                    // This is the child fragment manager despite the variable name.
                    final FragmentManager parentFragmentManager = getChildFragmentManager();
                    Log.d("PickPhotoSheet","listen RESULT_IMAGE_ON_DETECT_FACE "  + parentFragmentManager);
                    // Each listener is tied to this sheet's lifecycle and receives results only
                    // while the sheet is at least started. Registering the same key again replaces
                    // the earlier listener.
                    parentFragmentManager.setFragmentResultListener("PickPhotoFragment.RESULT_IMAGE", this, new PickPhotoResultListener(this, enablePickFace));
                    if (enablePickFace) {
                        // FaceDetectResultListener runs face detection on an RxJava IO thread and
                        // reports back on the main thread.
                        parentFragmentManager.setFragmentResultListener("PickPhotoFragment.RESULT_IMAGE_ON_DETECT_FACE", this, new FaceDetectResultListener(this, parentFragmentManager));
                        parentFragmentManager.setFragmentResultListener("PickPhotoFragment.RESULT_IMAGE_ON_FACE_PICKED", this, new FacePickedListener(this));
                    }
                    // Back presses and outside taps no longer close the sheet, so it closes only
                    // through the toolbar arrow or a result listener.
                    dialog.setCancelable(false);
                    return dialog;
                }
            } else {
                i = com.valtelin.client.cartoon.profile.p3d.R.id.fe_appbar_layout;
            }
        } else {
            i = com.valtelin.client.cartoon.profile.p3d.R.id.dg_fragment_container;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    public FragmentManager fragmentManager;

    public String sourceTag;

    public Bitmap unusedBitmap;

    public ResultHolder unusedHolder;
}
