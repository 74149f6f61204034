/*
 * Runs once for each style that succeeds. Several callbacks share one array LiveData and one
 * sharedElements list, each writing only its own index in the array but appending to the list in
 * whatever order results come in. All this work touches views and setValue, so it runs on the main
 * thread.
 */
package app.callbacks;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.async.Callback;

import com.bumptech.glide.Glide;
import com.valtelin.cartoonface.wire.ImgServerResponse;
import com.valtelin.cartoonface.wire.StyleImage;
import com.valtelin.client.cartoon.profile.RequestingFragment;

import java.util.List;

/**
 * One style's success: its first image fills the style's slot of the shared array, which is then
 * published again. The image is also shown over the face, named "transition_" + index for the
 * shared-element move to the result list.
 */
public final class StyleResultCallback extends Callback<ImgServerResponse> {
    public final RequestingFragment fragment;
    public final MutableLiveData<StyleImage[]> imagesLiveData;
    public final int index;
    public final List<Pair<View, String>> sharedElements;

    public StyleResultCallback(RequestingFragment fragment, LifecycleOwner owner, MutableLiveData<StyleImage[]> imagesLiveData, int index, List<Pair<View, String>> sharedElements) {
        // Registers the failure observer against owner, as every Callback does.
        super(owner);
        this.fragment = fragment;
        this.imagesLiveData = imagesLiveData;
        this.index = index;
        this.sharedElements = sharedElements;
    }

    @Override
    public final void onResult(ImgServerResponse response) {
        // Only the first image is used. StyleTransformCallback calls this only for a non-empty
        // list, so get(0) does not throw on that path.
        StyleImage image = response.imgs.get(0);
        String name = "transition_" + index;
        // requireContext throws IllegalStateException when the fragment is no longer attached.
        ImageView view = new ImageView(fragment.requireContext());
        view.setTransitionName(name);
        // Each style's view fills the frame, so several results stack, the last added on top.
        fragment.binding.resultImgs.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Glide loads the bytes in the background and fills the view later, cropped to a circle.
        Glide.with(view).load(image.image.toByteArray()).circleCrop().into(view);
        // Appended in arrival order, not by index, so this list can be ordered differently from
        // the styles.
        sharedElements.add(new Pair<>(view, name));
        StyleImage[] images = imagesLiveData.getValue();
        // The array must already hold a slot for index. Example: with three styles, if index 2
        // arrives first the array becomes null, null, image. Setting the same array again notifies
        // observers, because setValue always does.
        images[index] = image;
        imagesLiveData.setValue(images);
    }
}
