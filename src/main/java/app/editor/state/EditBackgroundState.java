/*
 * Drives the background-placement edit step. On entry, Glide loads the chosen background Uri while
 * the source view animates back to its base matrix, and a per-entry LiveData counter joins the two
 * events. When both have happened, applyCroppedBackground fits the background over the area where
 * the current drawable is shown, then enters the base state. The apply button sets confirmed. On
 * exit, a confirmed visit turns the result view's display rect into fractions of the source
 * display rect, stores them in the model, and delays the base exit until the model update calls
 * back. An unconfirmed visit exits at once.
 */
package app.editor.state;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valtelin.client.lib.photoview.CropMaskView;
import com.github.chrisbanes.ljphotoview.PhotoView;

import geometry.RectFitUtils;
import effect.graph.DrawableNode;
import models.BackgroundEffectModel;
import views.EditBackgroundViews;

public final class EditBackgroundState extends EditStateBase {
    /**
     * Read only by exit, to choose between storing the placement and leaving as is.
     */
    public boolean confirmed = false;
    public CropMaskView cropMask;
    public LifecycleOwner lifecycleOwner;
    public PhotoView resultView;
    public ImageView resultImage;
    public BackgroundEffectModel backgroundModel;
    public View applyButton;
    public PhotoView sourceView;
    public DrawableNode drawableSource;
    public Handler workHandler;

    /**
     * Posts to the main looper. It is passed, with workHandler, to scheduleUpdate on a confirmed
     * exit.
     */
    public Handler mainHandler;

    public EditBackgroundState(PhotoView sourceView, EditBackgroundViews views,
                               View applyButton, BackgroundEffectModel backgroundModel,
                               DrawableNode drawableSource,
                               LifecycleOwner lifecycleOwner, Handler workHandler) {
        super(true);
        this.sourceView = sourceView;
        this.applyButton = applyButton;
        this.backgroundModel = backgroundModel;
        this.drawableSource = drawableSource;
        this.lifecycleOwner = lifecycleOwner;
        this.workHandler = workHandler;
        this.cropMask = views.cropMask;
        this.resultView = views.resultView;
        this.resultImage = views.resultImage;
        // The apply button and the editor root become this state's shown views, and sourceView
        // becomes its photo view.
        addShownView(this.applyButton);
        addShownView(views.root);
        setPhotoView(sourceView);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Passed as the callback of a confirmed exit's scheduleUpdate, so the redraw and base exit
     * happen only after the model update.
     */
    public static void refreshAndExit(EditBackgroundState state) {
        state.sourceView.invalidate();
        state.exitSuper();
    }

    // Runs once both the background image is loaded and the source animation has ended (counter reaches 2).
    public static void applyCroppedBackground(EditBackgroundState state, int[] sourceSize, RectF relRect, EditState targetState, MutableLiveData<Integer> counter, Integer step) {
        // LiveData delivers 0 as soon as the observer is added and 1 after the first event, so
        // only the second event continues.
        if (step != 2) return;
        Drawable drawable = state.drawableSource.getDrawable();
        state.resultImage.setImageDrawable(drawable);
        ImageView imageView = state.resultImage;
        RectF rect = new RectF();
        Matrix matrix = new Matrix();
        RectF startRect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        RectF targetRect = new RectF(0, 0, imageView.getWidth(), imageView.getHeight());
        // Works out where the drawable sits when center-fitted in resultImage. For example, a
        // 1000x500 drawable in a 400x400 view gives scale 0.4 and rect (0,100,400,300).
        matrix.setRectToRect(startRect, targetRect, Matrix.ScaleToFit.CENTER);
        matrix.mapRect(rect, startRect);
        Log.d("EditBackgroundState", "displayRect:" + rect);
        // The result view's base rect is pinned to that fitted area for this visit.
        state.resultView.getAttacher().baseRectProvider = new StaticRectProvider(rect);
        RectF sourceRect = new RectF(0, 0, sourceSize[0], sourceSize[1]);
        RectF fitRect;
        // A stored rect equal to the default is fitted with centerInside. Any other stored rect is
        // treated as fractions and mapped onto rect.
        if (BackgroundEffectModel.DEFAULT_RELATIVE_RECT.equals(relRect)) {
            fitRect = RectFitUtils.centerInside(sourceRect, rect);
        } else {
            fitRect = RectFitUtils.fromRelative(relRect, rect);
        }
        Matrix concat = new Matrix();
        // FILL maps the background's full intrinsic size exactly onto fitRect, scaling each axis
        // on its own.
        concat.setRectToRect(sourceRect, fitRect, Matrix.ScaleToFit.FILL);
        state.cropMask.setEnableDrag(false);
        state.cropMask.cropModel.setRect(rect);
        // The base entry happens only once both events are in, and the result view's draw matrix
        // is set after it.
        state.enterSuper(targetState);
        state.resultView.getAttacher().setDrawMatrix(concat);
        // Drops this entry's observer, so later changes to this counter do nothing. Each entry
        // makes a new counter.
        counter.removeObservers(state.lifecycleOwner);
    }

    @Override
    public final void enter(EditState targetState) {
        // Each entry starts unconfirmed, so an earlier apply does not store this visit's placement.
        confirmed = false;
        // The animation target is a copy of the source's base matrix, and the end of that
        // animation counts as one of the two steps.
        Matrix sourceAttacherMatrix = new Matrix();
        sourceAttacherMatrix.set(sourceView.getAttacher().baseMatrix);
        // Read once at entry. The observer below uses this value even if the model changes before
        // step 2.
        RectF relRect = backgroundModel.state.getLiveData("BackgroundEffectModel.KEY_RELATIVE_RECT", BackgroundEffectModel.DEFAULT_RELATIVE_RECT).getValue();
        Parcelable selectedBackground = backgroundModel.state.getLiveData("BackgroundEffectModel.KEY_SELECTED_BG_DATA", BackgroundEffectModel.DEFAULT_BG_DATA).getValue();
        // Only a Uri can be loaded. Any other value leaves at once for targetState, without
        // entering the base state.
        if (!(selectedBackground instanceof Uri)) {
            Log.e("EditBackgroundState", "no uri background found " + selectedBackground);
            targetState.goTo();
            return;
        }
        final Uri uriSource = (Uri) selectedBackground;
        // Filled with the background's intrinsic size just before the load adds its step, so the
        // size is set by the time step 2 arrives.
        int[] sourceSize = new int[2];
        RequestBuilder<Drawable> request = Glide.with(resultView).load(uriSource);
        // Starts at 0. The Glide load and the source animation each add one, in either order.
        MutableLiveData<Integer> counter = new MutableLiveData<>(0);
        counter.observe(lifecycleOwner, step -> applyCroppedBackground(this, sourceSize, relRect, targetState, counter, step));
        request.into(new CustomTarget<Drawable>() {

            @Override
            public final void onResourceReady(Drawable resultDrawable, Transition<? super Drawable> transition) {
                resultView.setImageDrawable(resultDrawable);
                sourceSize[0] = resultDrawable.getIntrinsicWidth();
                sourceSize[1] = resultDrawable.getIntrinsicHeight();
                counter.setValue(counter.getValue() + 1);
            }

            @Override
            public final void onLoadCleared(Drawable placeholder) {

            }
        });
        sourceView.getAttacher().animateDrawMatrix(sourceAttacherMatrix, new BackgroundAnimationListener(counter));
        // Rebound on every entry, so the click goes to this visit's targetState.
        applyButton.setOnClickListener(new ApplyBackgroundClickListener(this, targetState));
    }

    @Override
    public final void exit() {
        if (confirmed){
            // Worked example: a result display of (150,100,350,300) inside a source display of
            // (100,50,500,450) gives relRect (0.125,0.125,0.625,0.625). A zero-size source rect
            // would make these fractions infinite or NaN.
            RectF rect = resultView.getDisplayRect();
            RectF parentRect = sourceView.getDisplayRect();
            float displayWidth = parentRect.width();
            float displayHeight = parentRect.height();
            RectF relRect = new RectF((rect.left - parentRect.left) / displayWidth, (rect.top - parentRect.top) / displayHeight, (rect.right - parentRect.left) / displayWidth, (rect.bottom - parentRect.top) / displayHeight);
            BackgroundEffectModel model = backgroundModel;
            model.modified.save();
            model.state.set("BackgroundEffectModel.KEY_RELATIVE_RECT", relRect);
            // The base exit is not called here. It runs from refreshAndExit, the callback given to
            // scheduleUpdate.
            backgroundModel.scheduleUpdate(workHandler, mainHandler, () -> refreshAndExit(this));
        }else{
            super.exit();
        }
    }

    @Override
    public final String getName() {
        return "STATE_EDIT_BG";
    }

    @Override
    public final void setManager(StateManager manager) {
        // Only stores the manager. No listeners are wired here.
        this.manager = manager;
    }

    /**
     * Gives the static refreshAndExit a way to reach the base-class exit.
     */
    private void exitSuper() {
        super.exit();
    }

    private void enterSuper(EditState targetState) {
        super.enter(targetState);
    }
}
