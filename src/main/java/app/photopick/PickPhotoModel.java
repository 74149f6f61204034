/*
 * Holds state shared by the photo-picking screens. Values meant to survive process recreation sit
 * in the SavedStateHandle under keys starting with "PickPhotoModel.", some written directly by
 * other classes. Transient flags, views, bitmap and title are plain MutableLiveData. Its setters
 * use setValue, so they must run on the main thread.
 */
package app.photopick;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Pair;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.List;

public final class PickPhotoModel extends ViewModel {
    /**
     * This field is public so that AlbumClickListener can write the selected bucket keys straight
     * into it, and SelectAlbumSheet reads them back through getLiveData.
     */
    public SavedStateHandle savedState;

    public PickPhotoModel(SavedStateHandle savedStateHandle) {
        // Every boolean flag starts false, and the selected views, bitmap and title start unset.
        this.busy = new MutableLiveData<>(Boolean.FALSE);
        this.facePickEnabled = new MutableLiveData<>(Boolean.FALSE);
        this.galleryEnabled = new MutableLiveData<>(Boolean.FALSE);
        this.cameraEnabled = new MutableLiveData<>(Boolean.FALSE);
        this.videoEnabled = new MutableLiveData<>(Boolean.FALSE);
        this.selectedViews = new MutableLiveData<>();
        this.imageBitmap = new MutableLiveData<>();
        this.title = new MutableLiveData<>();
        this.savedState = savedStateHandle;
    }

    public final LiveData<Integer> getClickPosition() {
        return this.savedState.getLiveData("PickPhotoModel.KEY_CLICK_POSITION");
    }

    public final LiveData<Integer> getColumnCount() {
        // Without a saved value the column count defaults to 3; SelectAlbumSheet unboxes it to
        // size its grid.
        return this.savedState.getLiveData("PickPhotoModel.ARG_PARAM_COLUMN_COUNT", 3);
    }

    public final LiveData<Uri> getImageUri() {
        return this.savedState.getLiveData(KEY_URI_IMAGE);
    }

    public final LiveData<Boolean> getStartFromCamera() {
        return this.savedState.getLiveData("PickPhotoModel.ARG_PARAM_START_FROM_CAMERA", Boolean.FALSE);
    }

    public final void setClickPosition(int position) {
        this.savedState.set("PickPhotoModel.KEY_CLICK_POSITION", position);
    }

    public final void setImageUri(Uri uri) {
        this.savedState.set(KEY_URI_IMAGE, uri);
    }

    /**
     * Both setImageUri and getImageUri use this key, so observers see each URI that
     * PickPhotoResultListener stores.
     */
    public static final String KEY_URI_IMAGE = "PickPhotoModel.KEY_URI_IMAGE";
    public MutableLiveData<Boolean> busy;
    public MutableLiveData<List<Pair<View, String>>> selectedViews;
    public MutableLiveData<Bitmap> imageBitmap;
    public MutableLiveData<Boolean> videoEnabled;
    public MutableLiveData<Boolean> cameraEnabled;
    public MutableLiveData<Boolean> galleryEnabled;
    public MutableLiveData<Boolean> facePickEnabled;
    public MutableLiveData<String> title;

    public final void setBusy(boolean busy) {
        // Callers off the main thread would need postValue instead, because setValue may only run
        // on the main thread.
        this.busy.setValue(busy);
    }

    public final void setFacePickEnabled(boolean enabled) {
        this.facePickEnabled.setValue(enabled);
    }

    public final void setSelectedViews(List<Pair<View, String>> views) {
        this.selectedViews.setValue(views);
    }

    public final void setTitle(String title) {
        this.title.setValue(title);
    }
}
