/*
 * Observes arrays of styled images from a request, drops null entries and logs the elapsed
 * response time in seconds. It also moves the fragment's progress range forward according to how
 * many images have arrived. When the batch plus the failures reach the expected count, the shared
 * elements are handed to the requesting model and the non-null images go to the callback.
 */
package app.callbacks;

import android.util.Log;

import androidx.lifecycle.Observer;

import app.async.Callback;

import com.valtelin.cartoonface.wire.StyleImage;
import com.valtelin.client.cartoon.profile.RequestingFragment;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public final class StyledImagesObserver implements Observer {
    public final RequestingFragment fragment;

    public final long startTime;

    public final float step;

    /**
     * A one-element array, so the count can be shared with other code holding the same array.
     */
    public final int[] failureCount;

    public final List expected;

    public final List sharedElements;

    public final Callback callback;

    public StyledImagesObserver(RequestingFragment fragment, long startTime, float step, int[] failureCount, List expected, List sharedElements, Callback callback) {
        this.fragment = fragment;
        this.startTime = startTime;
        this.step = step;
        this.failureCount = failureCount;
        this.expected = expected;
        this.sharedElements = sharedElements;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object value) {
        RequestingFragment requestingFragment = this.fragment;
        StyleImage[] images = (StyleImage[]) value;
        Objects.requireNonNull(requestingFragment);
        // Null slots are dropped, so size counts only the images that have arrived.
        List<StyleImage> styleImages = Arrays.stream(images).filter(Objects::nonNull).collect(Collectors.toList());
        int size = styleImages.size();
        Log.d("RequestingFragment", "resp time: " + (System.currentTimeMillis() - startTime) / 1000.0f + "s " + size);
        // With step 0.2, progressStep 0.1 and size 2, from is 0.5 and the range is 0.5 to 0.69;
        // the 0.01 keeps the upper end below the next band's start.
        float from = size * step + requestingFragment.progressStep;
        requestingFragment.progress.setRange(from, step + from - 0.01f);
        // This counts the batch plus failureCount[0] against the expected list, and failureCount is
        // not updated here. Shared elements are stored before the callback runs.
        if (size + failureCount[0] >= expected.size()) {
            Log.d("RequestingFragment", "shared elements count:" + sharedElements.size());
            requestingFragment.requestingModel.setSharedElements(sharedElements);
            callback.onResult(styleImages);
        }
    }
}
