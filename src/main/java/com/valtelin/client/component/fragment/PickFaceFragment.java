/*
 * Displays the image named by ARG_PARAM_URI and lays a tappable button over each face box in
 * ARG_PARAM_FACES. Both keys are read from a SavedStateHandle seeded with the fragment arguments.
 * onViewCreated starts a Glide load with no target view. On success, showFaces is posted to the
 * image view; it sets the drawable, places each button from PickFaceFragment2.faceFrame and hands
 * its index to FaceIndexClickListener.
 */
package com.valtelin.client.component.fragment;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.valtelin.client.cartoon.profile.p3d.R;

import app.camera.ui.FaceIndexClickListener;

import databinding.PickFaceBinding;

public class PickFaceFragment extends Fragment {
    private static final String TAG = "FEPickFaceFragment";
    public PickFaceBinding binding;
    public PickFaceViewModel pickFaceViewModel;

    public static final int INITIAL_STATE = 0;

    public static final class PickFaceViewModel extends ViewModel {
        public SavedStateHandle state;

        public PickFaceViewModel(SavedStateHandle state) {
            this.state = state;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Passing getArguments() as defaults lets state.get return the argument values, such as
        // ARG_PARAM_FACES and ARG_PARAM_URI.
        SavedStateViewModelFactory factory = new SavedStateViewModelFactory(requireActivity().getApplication(), this, getArguments());
        pickFaceViewModel = new ViewModelProvider(this, factory).get(PickFaceViewModel.class);
    }

    public View addFaceButton(LayoutInflater inflater, float x, float y, float w, float h, float rotation) {
        // attachToRoot is false, so the container supplies layout params that can be sized before
        // the view is added.
        View selectButton = inflater.inflate(R.layout.fe_button_pick_face, binding.buttonContainer, false);
        ViewGroup.LayoutParams layoutParams = selectButton.getLayoutParams();
        layoutParams.width = (int)w;
        layoutParams.height = (int)h;
        // The casts truncate, so 10.7 places the view at 10. The rotation turns about the view's
        // pivot, which is its centre by default.
        selectButton.setX((int)x);
        selectButton.setY((int)y);
        selectButton.setRotation(rotation);
        binding.buttonContainer.addView(selectButton);
        return selectButton;
    }

    /**
     * Shows the drawable and lays a button over each face of ARG_PARAM_FACES; a tap on one picks
     * that face's index.
     */
    public void showFaces(Drawable drawable) {
        double[][] faces = (double[][]) pickFaceViewModel.state.get("ARG_PARAM_FACES");
        // Returns before touching any view when binding is unset.
        if (binding == null) return;
        binding.image.setImageDrawable(drawable);
        // A null faces array still shows the image but adds no buttons.
        for (int i = 0; faces != null && i < faces.length; i++) {
            float[] frame = PickFaceFragment2.faceFrame(binding.image, drawable, faces[i]);
            addFaceButton(getLayoutInflater(), frame[0], frame[1], frame[2], frame[3], frame[4]).setOnClickListener(new FaceIndexClickListener(this, i));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PickFaceBinding.inflate(inflater, container);
        return binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Uri imageUri = (Uri) pickFaceViewModel.state.getLiveData("ARG_PARAM_URI").getValue();
        // submit() loads into no view, so the image appears only when showFaces sets it.
        // DiskCacheStrategy.ALL caches both the source and the decoded data.
        Glide.with(view).load(imageUri).dontAnimate().listener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                Drawable drawable = resource;
                Log.d(TAG, "w:" + drawable.getIntrinsicWidth() + " h:" + drawable.getIntrinsicHeight());
                // Posting runs showFaces on the image view's thread queue, where faceFrame reads
                // the view's current width and height.
                binding.image.post(() -> showFaces(drawable));
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                Log.e(TAG, "onLoadFailed", e);
                return false;
            }
        }).diskCacheStrategy(DiskCacheStrategy.ALL).submit();
    }
}
