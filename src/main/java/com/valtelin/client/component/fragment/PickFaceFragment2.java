/*
 * Shows the image named by ARG_PARAM_URI as the target of a shared-element enter transition and
 * puts a button over each face in ARG_PARAM_FACES. onCreateView postpones the enter transition and
 * maps the first incoming shared-element name onto binding.image. onViewCreated loads the image
 * with Glide into that view, and either outcome resumes the transition. On success, addFaceButtons
 * is posted and places each button through faceFrame, which PickFaceFragment also uses; a tap goes
 * to FaceItemClickListener with the button and its index.
 */
package com.valtelin.client.component.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.SharedElementCallback;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.transition.Transition;
import androidx.transition.TransitionInflater;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.valtelin.client.cartoon.profile.p3d.R;

import databinding.PickFaceBinding;
import app.photopick.PickPhotoModel;
import app.ads.ui.ViewModelUtils;
import app.camera.ui.FaceItemClickListener;

import java.util.List;
import java.util.Map;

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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The face state comes from createAncestorProvider, and the pick model from the arguments
        // provider.
        pickFaceViewModel = ViewModelUtils.createAncestorProvider(this, getArguments(), 0).get(PickFaceViewModel2.class);

        pickMediaViewModel = ViewModelUtils.createArgsProvider(this, getArguments()).get(PickPhotoModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");

        binding = PickFaceBinding.inflate(inflater, container);

        Context c = requireContext();
        TransitionInflater ti = TransitionInflater.from(c);
        Transition change = ti.inflateTransition(R.transition.change);
        // The change transition animates the mapped shared element into binding.image.
        setSharedElementEnterTransition(change);

        SharedElementCallback callback = new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                Log.d(TAG, "enter onMapSharedElements names:" + names.size());
                if(names.size() == 0) return;
                Log.d(TAG, "onMapSharedElements names:" + names.size() + " elements:" + sharedElements.size() + " " + names.get(0));

                // Only the first incoming name is used. The image takes that name and is mapped to
                // it, so the view that left the previous screen animates into binding.image, and
                // any other names stay unmapped.
                binding.image.setTransitionName(names.get(0));
                sharedElements.put(names.get(0), binding.image);
            }
        };
        setEnterSharedElementCallback(callback);

        // Both Glide outcomes below call startPostponedEnterTransition() after this
        // postponeEnterTransition().
        postponeEnterTransition();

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
        // The explicit width and height passed to addView are the same values written into
        // layoutParams above.
        binding.buttonContainer.addView(selectButton, viewWidth, viewHeight);
        return selectButton;
    }

    /**
     * Lays a button over each face of ARG_PARAM_FACES where the image shows it; a tap on one picks
     * that face's index.
     */
    public void addFaceButtons(Drawable drawable) {
        double[][] faces = (double[][]) pickFaceViewModel.state.get("ARG_PARAM_FACES");
        if (getView() == null || faces == null) return; // left before the picture came
        for (int i = 0; i < faces.length; i++) {
            float[] frame = faceFrame(binding.image, drawable, faces[i]);
            View button = addFaceButton(getLayoutInflater(), frame[0], frame[1], frame[2], frame[3], frame[4]);
            button.setOnClickListener(new FaceItemClickListener(this, button, i));
        }
    }

    /**
     * x, y, width, height and rotation of a face box (the layout of RetinaNative) in an image view
     * that fits the drawable in its centre.
     */
    public static float[] faceFrame(View image, Drawable drawable, double[] face) {
        // face[0] and face[1] are used as the box centre, face[2] and face[3] as its size, and
        // face[4] as the rotation in degrees. scale fits the whole drawable inside the view, and
        // an unlaid-out view of width 0 collapses every box to size 0.
        float dw = drawable.getIntrinsicWidth(), dh = drawable.getIntrinsicHeight();
        float scale = Math.min(image.getWidth() / dw, image.getHeight() / dh);
        // face[19] x face[20] is the size of the picture the boxes were found in
        float sx = (float) (dw * scale / face[19]), sy = (float) (dh * scale / face[20]);
        float w = (float) face[2] * sx, h = (float) face[3] * sy;
        // Example: a 1000x500 drawable in a 500x500 view gives scale 0.5 and a vertical margin of
        // 125. With face[19]=1000 and face[20]=500, sx and sy are 0.5, so a 100x80 box centred at
        // (400,200) becomes 50x40 at x=175, y=205.
        float x = (image.getWidth() - dw * scale) / 2 + (float) face[0] * sx - w / 2;
        float y = (image.getHeight() - dh * scale) / 2 + (float) face[1] * sy - h / 2;
        return new float[]{x, y, w, h, (float) face[4]};
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Uri imageUri = (Uri) pickFaceViewModel.state.getLiveData("ARG_PARAM_URI").getValue();
        // into(binding.image) lets Glide set the image, because both listener methods return
        // false.
        Glide.with(view).load(imageUri).dontAnimate().listener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                Drawable drawable = resource;
                Log.d(TAG, "w:" + drawable.getIntrinsicWidth() + " h:" + drawable.getIntrinsicHeight());
                // The transition is resumed right away and does not wait for the posted buttons.
                binding.image.post(() -> addFaceButtons(drawable));
                PickFaceFragment2.this.startPostponedEnterTransition();
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                Log.e(TAG, "onLoadFailed", e);
                // Also called on failure, so a failed load still reaches
                // startPostponedEnterTransition().
                PickFaceFragment2.this.startPostponedEnterTransition();
                return false;
            }
        }).into(binding.image);
    }
}
