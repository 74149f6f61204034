package com.valtelin.client.component.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.bumptech.glide.Glide;
import com.valtelin.client.cartoon.profile.p3d.R;

import databinding.PickFaceBinding;
import app.photopick.PickPhotoModel;
import app.ads.ui.ViewModelUtils;

import d0.l0_2;

import java.util.List;
import java.util.Map;

import m5.h_2;

import r1.y_2;

import x4.r_2;

import z3.e0_2;
import z3.h0_2;

/**
 * Takes its face view model from createAncestorProvider and maps the incoming shared element onto
 * the image view.
 */
public class PickFaceFragment2 extends Fragment {
    private static final String TAG = "FEPickFaceFragment2";
    public PickFaceBinding binding;
    public PickFaceViewModel2 pickFaceViewModel;
    public PickPhotoModel pickMediaViewModel;

    public static final int INITIAL_STATE = 0;

    public static final class PickFaceViewModel2 extends ViewModel {
        public SavedStateHandle state;

        public PickFaceViewModel2(SavedStateHandle state) {
            this.state = state;
        }
    }

    @Override
    public void M(Bundle savedInstanceState) {
        super.M(savedInstanceState);

        pickFaceViewModel = ViewModelUtils.createAncestorProvider(this, f, 0).a(PickFaceViewModel2.class);

        pickMediaViewModel = ViewModelUtils.createArgsProvider(this, f).a(PickPhotoModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");

        binding = PickFaceBinding.inflate(inflater, container);

        Context c = i0();
        h0_2 ti = new h0_2(c);
        e0_2 change = ti.c(R.transition.change);
        // The change transition is loaded from resources on every view creation.
        r0(change);

        y_2 callback = new y_2() {
            @Override
            public void a(List<String> names, Map<String, View> sharedElements) {
                Log.d(TAG, "enter onMapSharedElements names:" + names.size());
                // When the name list is empty, nothing is mapped and the transition has no shared
                // element.
                if(names.size() == 0) return;
                Log.d(TAG, "onMapSharedElements names:" + names.size() + " elements:" + sharedElements.size() + " " + names.get(0));

                // Only the first name is used, and it is assigned to the image so the incoming
                // element lands on it whatever name the layout gave it.
                binding.image.setTransitionName(names.get(0));
                sharedElements.put(names.get(0), binding.image);
            }
        };
        n0(callback);

        // Both Glide outcomes below call u0() after this f0().
        f0();

        return binding.root;
    }

    public View addFaceButton(LayoutInflater inflater, float x, float y, float w, float h, float rotation) {
        View selectButton = inflater.inflate(R.layout.fe_button_pick_face, binding.buttonContainer, false);
        ViewGroup.LayoutParams layoutParams = selectButton.getLayoutParams();
        int viewWidth = layoutParams.width = (int)w;
        int viewHeight = layoutParams.height = (int)h;
        selectButton.setX((int)x);
        selectButton.setY((int)y);
        selectButton.setRotation(rotation);
        // The same truncated ints are passed to addView, so the button keeps w and h after being
        // added. For example, 80.9 × 64.2 becomes 80 × 64.
        binding.buttonContainer.addView(selectButton, viewWidth, viewHeight);
        return selectButton;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Uri imageUri = (Uri) pickFaceViewModel.state.d("ARG_PARAM_URI", false, null).d();
        Glide.with(view).load(imageUri).k().R(new h_2<Drawable>() {
            @Override
            public void b(Object resource) {
                Drawable drawable = (Drawable) resource;
                Log.d(TAG, "w:" + drawable.getIntrinsicWidth() + " h:" + drawable.getIntrinsicHeight());
                binding.image.post(new l0_2(this, drawable, 2));
                // Called after the drawable is posted, on success.
                PickFaceFragment2.this.u0();
            }

            @Override
            public void d(r_2 e) {
                Log.e(TAG, "onLoadFailed", e);
                // Also called on failure, so a failed load still reaches u0().
                PickFaceFragment2.this.u0();
            }
        }).Q(binding.image);
    }
}
