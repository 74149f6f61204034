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
import com.valtelin.client.cartoon.profile.p3d.R;

import app.camera.e0_2;

import databinding.PickFaceBinding;

import m5.h_2;

import x4.l_2;
import x4.r_2;

/**
 * Loads the image at the saved ARG_PARAM_URI and lets face buttons be placed over it.
 */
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
    public void M(Bundle savedInstanceState) {
        super.M(savedInstanceState);

        // SavedStateViewModelFactory seeds the view model's SavedStateHandle with the bundle
        // passed as its third argument.
        SavedStateViewModelFactory factory = new SavedStateViewModelFactory(g0().getApplication(), this, f);
        pickFaceViewModel = new ViewModelProvider(this, factory).get(PickFaceViewModel.class);
    }

    /**
     * Inflating without attaching supplies layout params from buttonContainer, so
     * getLayoutParams() is non-null here. The int casts truncate values, so w 120.7 becomes a
     * width of 120 and x 10.9 becomes 10. Rotation keeps its float degrees.
     */
    public View addFaceButton(LayoutInflater inflater, float x, float y, float w, float h, float rotation) {
        View selectButton = inflater.inflate(R.layout.fe_button_pick_face, binding.buttonContainer, false);
        ViewGroup.LayoutParams layoutParams = selectButton.getLayoutParams();
        layoutParams.width = (int)w;
        layoutParams.height = (int)h;
        selectButton.setX((int)x);
        selectButton.setY((int)y);
        selectButton.setRotation(rotation);
        binding.buttonContainer.addView(selectButton);
        return selectButton;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PickFaceBinding.inflate(inflater, container);
        return binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Uri imageUri = (Uri) pickFaceViewModel.state.d("ARG_PARAM_URI", false, null).d();
        Glide.with(view).load(imageUri).k().R(new h_2<Drawable>() {
            @Override
            public void b(Object resource) {
                Drawable drawable = (Drawable) resource;
                Log.d(TAG, "w:" + drawable.getIntrinsicWidth() + " h:" + drawable.getIntrinsicHeight());
                // Posted so the drawable is handled on the image view's message queue instead of
                // inside the load callback.
                binding.image.post(new e0_2(this, drawable, 4));
            }

            @Override
            public void d(r_2 e) {
                Log.e(TAG, "onLoadFailed", e);
            }
        }).h(l_2.a).b0();
    }
}
