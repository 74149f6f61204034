/*
 * Holds the requesting screen's state in a view model. The photo Uri, picked index and shape live
 * in the SavedStateHandle, so they survive process recreation. Selected style, style images, face
 * input, crop and shared elements are plain in-memory LiveData that start over with a new process.
 */
package app.callbacks;

import android.net.Uri;
import android.util.Pair;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.cartoon.glide.FaceInput;

import com.valtelin.cartoonface.wire.StyleImage;
import com.valtelin.cartoonface.wire.StyleInfo;

import models.CropEffectModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Only constructor takes a SavedStateHandle, so it has to be created by a factory that supplies
 * one.
 */
public final class RequestingModel extends ViewModel {

    /**
     * Listeners write KEY_SHAPE and KEY_EVENT straight into savedState by these strings, so the
     * strings must stay stable.
     */
    private static final String KEY_PHOTO_URI = "RequestingModel.KEY_PHOTO_URI";
    public static final String KEY_PICKED_INDEX = "RequestingModel.KEY_PICKED_INDEX";
    public static final String KEY_EVENT = "RequestingModel.KEY_EVENT";
    public static final String KEY_SHAPE = "RequestingModel.KEY_SHAPE";

    /**
     * Public, so outside code can write keys directly.
     */
    public SavedStateHandle savedState;

    /**
     * Empty until a style is set.
     */
    public MutableLiveData<StyleInfo> selectedStyle = new MutableLiveData<>();
    /**
     * View and transition-name pairs for a shared-element transition, replaced as a whole by
     * setSharedElements.
     */
    public MutableLiveData<List<Pair<View, String>>> sharedElements = new MutableLiveData<>();
    /**
     * Starts as an empty list, so observers never receive null before the first load.
     */
    public MutableLiveData<List<StyleImage>> styleImages = new MutableLiveData<>(new ArrayList<>());
    public MutableLiveData<FaceInput> faceInput = new MutableLiveData<>();
    // Nothing sets a crop on the results, so they keep the whole picture (the default crop).
    public MutableLiveData<float[]> cropConfig = new MutableLiveData<>(CropEffectModel.DEFAULT_CROP_CONFIG.clone());

    public RequestingModel(SavedStateHandle savedState) {
        this.savedState = savedState;
    }


    public final LiveData<Uri> getPhotoUri() {
        // getLiveData returns the same LiveData for a key on every call, and it follows later set
        // calls on that key.
        return savedState.getLiveData(KEY_PHOTO_URI);
    }

    public final LiveData<Integer> getPickedIndex() {
        // With no saved value the picked index is 0.
        return savedState.getLiveData(KEY_PICKED_INDEX, 0);
    }

    public final LiveData<Integer> getShape() {
        // With no saved value the shape is 1, which ShapeObserver draws as an oval.
        return savedState.getLiveData(KEY_SHAPE, 1);
    }

    public final void setPickedIndex(int index) {
        // Writing through the handle updates the LiveData from getPickedIndex, so its observers
        // see the new index.
        savedState.set(KEY_PICKED_INDEX, index);
    }

    public final void setSharedElements(List<Pair<View, String>> pairs) {
        sharedElements.setValue(pairs);
    }

    /**
     * Returns the field as read-only LiveData; writing still goes through the public field.
     */
    public final LiveData<List<StyleImage>> getStyleImages() {
        return styleImages;
    }

    public final LiveData<FaceInput> getFaceInput() {
        return faceInput;
    }

    public final LiveData<float[]> getCropConfig() {
        return cropConfig;
    }
}
