/*
 * Shows a bottom sheet that previews one StyleImage in three framings (original, circle and
 * square), lets the user pick one, and hands the image bytes to an export listener. onCreate gets
 * two view models. The local ExportViewModel keeps the image and the chosen shape in saved state.
 * SaveMediaSheet.ExportViewModel carries the export success and failure events. onViewCreated
 * depends on the binding built in onCreateView and on the image already stored in the local view
 * model. Shape codes are 0 for original, 1 for round and 2 for square; the click listeners, the
 * icon mapping and the stored default all use them.
 */
package com.valtelin.client.cartoon.profile;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.valtelin.cartoonface.wire.StyleImage;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import models.CropEffectModel;
import databinding.FragmentPrExportSheetBinding;
import app.camera.ui.SaveMediaSheet;

import java.util.HashMap;

import app.callbacks.ActivatedIconUpdater;
import app.callbacks.ExportClickListener;
import app.callbacks.ExportResultObserver;
import app.callbacks.ExportSuccessObserver;

import app.measurement.Logger;

import app.ads.ui.ViewModelUtils;

public class ExportSheetFragment extends BottomSheetDialogFragment {
    private static final String TAG = "PrExportSheet";
    public FragmentPrExportSheetBinding binding;
    public ExportViewModel dataViewModel;
    /**
     * Comes from the ancestor provider built in onCreate. Its saved-state entries
     * KEY_EXPORT_SUCCESS_EVENT and KEY_EXPORT_FAILED_EVENT are observed in onViewCreated.
     */
    public SaveMediaSheet.ExportViewModel exportViewModel;

    /**
     * Keeps the sheet's input in a SavedStateHandle, so the image and the chosen shape are still
     * there when the fragment is recreated.
     */
    public static final class ExportViewModel extends ViewModel {
        public SavedStateHandle savedState;

        public ExportViewModel(SavedStateHandle handle) {
            this.savedState = handle;
        }

        /**
         * Reads the raw stored value only for the log line. If it has the wrong type, the key is
         * removed, so the lookup below starts from nothing.
         */
        public final LiveData<StyleImage> getImage() {
            StringBuilder builder = new StringBuilder("handle ");
            SavedStateHandle handle = this.savedState;
            Object value;
            try {
                value = handle.get("PrExportSheet.KEY_CURRENT_DATA");
            } catch (ClassCastException e) {
                handle.remove("PrExportSheet.KEY_CURRENT_DATA");
                value = null;
            }
            Log.d(TAG, builder.append(value).toString());
            return this.savedState.getLiveData("PrExportSheet.KEY_CURRENT_DATA");
        }

        public final LiveData<Integer> getShape() {
            // The default of 1 applies only while the key is absent, so on first open the round
            // preview's code is the current shape.
            return this.savedState.getLiveData("PrExportSheet.KEY_SELECTED_SHAPE", 1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Two separate providers are used: the ancestor provider for the export view model shared
        // with SaveMediaSheet, and a provider built from getArguments() for this sheet's own
        // ExportViewModel.
        ViewModelProvider provider = ViewModelUtils.createAncestorProvider(this, getArguments(), 0);
        exportViewModel = provider.get(SaveMediaSheet.ExportViewModel.class);
        dataViewModel = ViewModelUtils.createArgsProvider(this, getArguments()).get(ExportViewModel.class);
        Log.d(TAG, "args:" + getArguments());
        Log.d(TAG, "data:" + String.valueOf(dataViewModel.getImage().getValue()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // id always holds the ID being looked up, so when the chain falls through, the exception
        // names the first missing view; for example, if img_round is absent, id still equals
        // R.id.img_round at the throw.
        int id;
        View inflate = inflater.inflate(com.valtelin.client.cartoon.profile.p3d.R.layout.fragment_pr_export_sheet, container, false);
        id = com.valtelin.client.cartoon.profile.p3d.R.id.btn_export;
        Button btnExport = (Button) Logger.findChildViewById(inflate, com.valtelin.client.cartoon.profile.p3d.R.id.btn_export);
        if (btnExport != null) {
            id = com.valtelin.client.cartoon.profile.p3d.R.id.img_origin;
            AppCompatImageView imgOrigin = (AppCompatImageView) Logger.findChildViewById(inflate, com.valtelin.client.cartoon.profile.p3d.R.id.img_origin);
            if (imgOrigin != null) {
                id = com.valtelin.client.cartoon.profile.p3d.R.id.img_round;
                AppCompatImageView imgRound = (AppCompatImageView) Logger.findChildViewById(inflate, com.valtelin.client.cartoon.profile.p3d.R.id.img_round);
                if (imgRound != null) {
                    id = com.valtelin.client.cartoon.profile.p3d.R.id.img_square;
                    AppCompatImageView imgSquare = (AppCompatImageView) Logger.findChildViewById(inflate, com.valtelin.client.cartoon.profile.p3d.R.id.img_square);
                    if (imgSquare != null) {
                        id = com.valtelin.client.cartoon.profile.p3d.R.id.shape_chooser;
                        // shape_chooser and title must exist or inflation fails, yet only the
                        // button and the three image views are passed to the binding.
                        LinearLayoutCompat shapeSelector = (LinearLayoutCompat) Logger.findChildViewById(inflate, com.valtelin.client.cartoon.profile.p3d.R.id.shape_chooser);
                        if (shapeSelector != null) {
                            id = com.valtelin.client.cartoon.profile.p3d.R.id.title;
                            TextView titleView = (TextView) Logger.findChildViewById(inflate, com.valtelin.client.cartoon.profile.p3d.R.id.title);
                            if (titleView != null) {
                                ConstraintLayout rootView = (ConstraintLayout) inflate;
                                binding = new FragmentPrExportSheetBinding(rootView, btnExport, imgOrigin, imgRound, imgSquare);
                                return rootView;
                            }
                        }
                    }
                }
            }
        }
        String missingId = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Each preview selects the shape code of its own framing: round 1, square 2, origin 0, the
        // same codes iconMapping uses below.
        binding.imgRound.setOnClickListener(new ShapeClickListener(1));
        binding.imgSquare.setOnClickListener(new ShapeClickListener(2));
        binding.imgOrigin.setOnClickListener(new ShapeClickListener(0));
        // The image must already be stored under KEY_CURRENT_DATA; if it is null, the next line
        // throws a NullPointerException.
        StyleImage image = dataViewModel.getImage().getValue();
        int size = image.image.size();
        // The image bytes are copied into a fresh array of exactly size() bytes. The previews and
        // the export button all use this array.
        byte[] imageData = new byte[size];
        image.image.copyInto(0, imageData, 0, size);
        float[] cropConfig = (float[]) dataViewModel.savedState.getLiveData("PrExportSheet.KEY_CROP_CONFIG", CropEffectModel.DEFAULT_CROP_CONFIG).getValue();
        dataViewModel.getShape().getValue().intValue();
        // The same bytes load three times with different Glide transforms, so each preview shows
        // how its shape would frame the image.
        Glide.with(this).load(imageData).circleCrop().into(binding.imgRound);
        Glide.with(this).load(imageData).centerCrop().into(binding.imgSquare);
        Glide.with(this).load(imageData).centerInside().into(binding.imgOrigin);
        // Maps each preview view to its shape code. ActivatedIconUpdater receives this map and
        // runs on each change of the selected shape, observed with the fragment itself as
        // lifecycle owner.
        HashMap iconMapping = new HashMap();
        iconMapping.put(binding.imgOrigin, 0);
        iconMapping.put(binding.imgSquare, 2);
        iconMapping.put(binding.imgRound, 1);
        dataViewModel.getShape().observe(this, new ActivatedIconUpdater(iconMapping));
        // The export listener gets the copied byte array rather than the StyleImage, so export
        // works from the same bytes the previews show.
        binding.btnExport.setOnClickListener(new ExportClickListener(this, imageData));
        // Export result events are observed with the view's lifecycle as the owner.
        exportViewModel.savedState.getLiveData("KEY_EXPORT_SUCCESS_EVENT", false).observe(getViewLifecycleOwner(), new ExportSuccessObserver(this));
        // Failure uses a separate key in the same shared saved state; both event entries start as
        // false when absent.
        exportViewModel.savedState.getLiveData("KEY_EXPORT_FAILED_EVENT", false).observe(getViewLifecycleOwner(), new ExportResultObserver(this, 0));
    }

    public final class ShapeClickListener implements View.OnClickListener {
        /**
         * The shape code this preview selects: 0, 1 or 2.
         */
        public int shape;

        public ShapeClickListener(int shape) {
            this.shape = shape;
        }

        @Override
        public void onClick(View v) {
            // Writing only on a change avoids setting the same value again, which would still
            // notify every shape observer. For example, tapping the round preview while the shape
            // is 1 does nothing.
            if (dataViewModel.getShape().getValue().intValue() != this.shape) {
                dataViewModel.savedState.set("PrExportSheet.KEY_SELECTED_SHAPE", this.shape);
            }
        }
    }
}
