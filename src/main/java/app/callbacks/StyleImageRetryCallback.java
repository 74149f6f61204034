/*
 * Handles the failure of one style-image load by counting it in a shared array; once failures
 * reach the number of style ids the error is posted to the outer callback, otherwise the images
 * LiveData is set to its own value to notify observers.
 */
package app.callbacks;

import android.util.Log;

import com.valtelin.cartoonface.wire.StyleImage;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.async.Callback;

public final class StyleImageRetryCallback extends Callback {
    /**
     * One-element array, so callbacks built with the same array share and update one counter.
     */
    public final int[] failureCount;
    public final List styleIds;
    public final Callback callback;
    public final MutableLiveData imagesLiveData;

    public StyleImageRetryCallback(LifecycleOwner owner,
            int[] failureCount, List styleIds,
            Callback callback,
            MutableLiveData imagesLiveData) {
        super(owner);
        this.failureCount = failureCount;
        this.styleIds = styleIds;
        this.callback = callback;
        this.imagesLiveData = imagesLiveData;
    }

    @Override
    public final void onResult(Object value) {
        Throwable error = (Throwable) value;
        Log.e("RequestingFragment", "failed ", error);
        int[] counter = this.failureCount;//记录有几个没有取出来风格图片
        // With 3 style ids, failures 1 and 2 only refresh and failure 3 posts the error; an empty
        // id list posts on the first failure.
        counter[0] = counter[0] + 1;
        if (counter[0] >= this.styleIds.size()) {//都失败了，报告
            this.callback.postFailure(error);
        } else {
            //刷新下
            StyleImage[] images = (StyleImage[]) this.imagesLiveData.getValue();
            this.imagesLiveData.setValue(images);
        }
    }
}
