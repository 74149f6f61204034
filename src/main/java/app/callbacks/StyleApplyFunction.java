package app.callbacks;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import app.async.Callback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valtelin.cartoonface.wire.StyleImage;
import com.valtelin.cartoonface.wire.StyleInfo;
import com.valtelin.cartoonface.wire.SubStyleInfo;
import com.valtelin.client.cartoon.profile.RequestingFragment;

import app.cartoon.glide.FaceInput;
import app.cartoon.glide.ToonNetModel;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Takes the fetched StyleInfo array and finds the style the requesting fragment is waiting for. It
 * builds a FaceInput from that style's first sub-style and starts one uncached Glide request
 * through ToonNetModel per sub-style id. Each request writes its result into a shared StyleImage
 * array LiveData at its own index. Failures go to a retry callback that shares a failure counter,
 * and StyledImagesObserver watches the array and reports to onSuccess. Lookup failures go to
 * onError, and apply returns null in every case.
 */
public final class StyleApplyFunction implements Function<Object, Object> {

    public final RequestingFragment fragment;
    public final Callback onSuccess;
    public final Callback onError;

    public StyleApplyFunction(RequestingFragment fragment, Callback onSuccess, Callback onError) {
        this.fragment = fragment;
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public final Object apply(Object entryObj) {
        StyleInfo[] entries = (StyleInfo[]) entryObj;

        // From here on, progress covers the span from the step already reached up to 1.0.
        fragment.progress.setRange(fragment.progressStep, 1.0F);

        // Only the first entry that StyleIdPredicate accepts is used; later matches are ignored.
        Optional<StyleInfo> entryOpt = Arrays.stream(entries).filter(new StyleIdPredicate(fragment)).findFirst();
        if(!entryOpt.isPresent()) {
            onError.onResult(new IllegalStateException(new StringBuilder("no theme found with id ")
                    .append(fragment.pendingStyleId).toString()));
            return null;
        }

        StyleInfo entry = entryOpt.get();
        if(entry.subInfos.size() == 0) {
            onError.onResult(new IllegalStateException("zero subStyles"));
            return null;
        }

        // Only the first sub-style sets the face input type and bounds, although every sub-style
        // id is requested below.
        SubStyleInfo subStyle = entry.subInfos.get(0);
        FaceInput faceInput = new FaceInput(fragment.requestingModel.getPhotoUri().getValue(),
                (double[]) fragment.requestingModel.savedState.getLiveData("RequestingModel.KEY_FACE").getValue(),
                subStyle.styleType);
        // Only style type 1 carries explicit bounds
        if(subStyle.styleType == 1) {
            faceInput.top = subStyle.top;
            faceInput.bottom = subStyle.bottom;
            faceInput.left = subStyle.left;
            faceInput.right = subStyle.right;
        }
        // The face input is published before any request starts.
        fragment.requestingModel.faceInput.setValue(faceInput);

        fragment.cancelPendingTasks();
        // At most 10000 ids are kept, and an id's index in this list is also its slot in the
        // images array.
        List<String> styleIdsCapped = (List<String>) entry.subInfos.stream().map(StyleIdFunction.STYLE_ID_MAPPER).limit(10000L).collect(Collectors.toList());
        // The array starts with one null slot per id, filled in as results arrive.
        MutableLiveData<StyleImage[]> imagesLiveData = new MutableLiveData<>(new StyleImage[styleIdsCapped.size()]);
        long startTime = System.currentTimeMillis();
        float leftPortion = 1.0f - fragment.progressStep;
        // Each style gets an equal share of what remains: progressStep 0.2 with 4 ids gives 0.8 /
        // 4 = 0.2 per style. The list is never empty, because entries with zero sub-styles
        // returned earlier.
        float stylePortion = leftPortion / styleIdsCapped.size();
        ArrayList sharedElements = new ArrayList<>();
        // A one-element array gives the retry callbacks and the observer a single counter they can
        // all change.
        int[] failureCount = new int[1];

        for(int i=0;i < styleIdsCapped.size(); i++) {
            String styleId = styleIdsCapped.get(i);
            final StyleResultCallback onImage = new StyleResultCallback(
                    fragment, fragment.getViewOwner(),
                    imagesLiveData, i, sharedElements);
            Callback<Throwable> onProcessError = new StyleImageRetryCallback(fragment.getViewOwner(), failureCount, styleIdsCapped, onError, imagesLiveData);
            Context context = fragment.getContext();
            // Without a context, that id is sent straight to the error callback and no Glide
            // request is made.
            if(context == null) {
                onProcessError.onResult(new IllegalStateException("Context is null;"));
            } else {
                // Memory and disk caching are both turned off, so every run fetches each style
                // again.
                RequestBuilder<ByteBuffer> request = Glide.with(context)
                        .as(ByteBuffer.class).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).load(new ToonNetModel(faceInput, styleId));
                StyleTransformCallback requestTarget = new StyleTransformCallback(fragment, faceInput, styleId, onProcessError, onImage);
                request.into(requestTarget);
            }
        }

        // The observer is attached after all requests have been issued and is bound to the
        // fragment's view owner lifecycle.
        imagesLiveData.observe(fragment.getViewOwner(), new StyledImagesObserver(fragment, startTime, stylePortion, failureCount, styleIdsCapped, sharedElements, onSuccess));
        return null;
    }
}
