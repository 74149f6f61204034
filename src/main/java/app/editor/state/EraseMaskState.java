/*
 * Lets the user erase parts of a mask by drawing strokes on the photo view. Entry copies the
 * master stroke list into a branch, makes the branch current and saves the history entry, so
 * drawing edits only the branch. On exit, a pending master switch copies the branch back into
 * master. Otherwise the saved history is restored and master becomes current again, untouched.
 * Either way a model update is scheduled, with a redraw as its callback. setManager must run
 * before use: it installs this object as the photo view's touch handler, keeps the previous
 * handler to forward touches while inactive, and wires the toggles, buttons and history observer.
 */
package app.editor.state;

import android.graphics.Matrix;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.LifecycleOwner;

import app.callbacks.SwitchClickListener;
import app.camera.ui.DispatchClickListener;
import app.camera.ui.ToggleClickListener;

import com.valtelin.client.cartoon.profile.p3d.R;
import com.github.chrisbanes.ljphotoview.OnSingleFlingListener;
import com.github.chrisbanes.ljphotoview.PhotoView;
import com.google.android.material.button.MaterialButtonToggleGroup;

import effect.graph.DrawableNode;
import model.MaskHistoryModel;
import touch.TouchHandler;
import views.EraseMaskViews;

public final class EraseMaskState extends EditStateBase implements TouchHandler {
    public MaterialButtonToggleGroup eraseModeGroup;
    public Button undoButton;
    public Button redoButton;
    public Button clearButton;
    public Handler workHandler;
    public DrawableNode drawableSource;
    public Handler mainHandler;
    public View confirmView;
    public LifecycleOwner lifecycleOwner;
    public PhotoView photoView;
    /**
     * True from enter until the end of exit, and it gates both drawing and fling consumption.
     */
    public boolean active = false;
    public MaterialButtonToggleGroup selectionGroup;
    /**
     * The handler installed before this one, which gets every touch while this state is inactive.
     */
    public TouchHandler previousTouchHandler;
    public MaskHistoryModel maskModel;
    /**
     * Set on each ACTION_DOWN and cleared once the next active touch has begun a stroke.
     */
    public boolean startNewPath = true;
    /**
     * Sets the mode of newly started strokes. setManager checks the matching button from it.
     */
    public boolean eraseBackground;

    /**
     * Read by exit to decide whether the branch strokes replace master.
     */
    public boolean pendingMasterSwitch = false;

    public EraseMaskState(EraseMaskViews views, PhotoView photoView, View confirmView,
                          MaskHistoryModel maskModel, DrawableNode drawableSource,
                          LifecycleOwner lifecycleOwner, Handler workHandler) {
        super(false);
        addShownView(confirmView);
        addShownView(views.root);
        this.photoView = photoView;
        this.confirmView = confirmView;
        this.maskModel = maskModel;
        this.drawableSource = drawableSource;
        this.lifecycleOwner = lifecycleOwner;
        this.workHandler = workHandler;
        this.eraseModeGroup = views.eraseModeGroup;
        this.selectionGroup = views.selectionGroup;
        this.undoButton = views.undoButton;
        this.redoButton = views.redoButton;
        this.clearButton = views.clearButton;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void enter(EditState targetState) {
        this.active = true;
        final MaskHistoryModel maskModel = this.maskModel;
        // Master must be current, so entering twice without an exit throws.
        if (maskModel.currentStrokes != maskModel.masterStrokes) {
            throw new IllegalStateException("already in branch");
        }
        // The branch starts as a copy of master, so a cancelled visit can drop everything drawn.
        maskModel.branchStrokes.clear();
        maskModel.branchStrokes.addAll(maskModel.masterStrokes);
        maskModel.currentStrokes = maskModel.branchStrokes;
        // Saved so a cancelled visit can put back the undo and redo position.
        maskModel.savedHistory = maskModel.historyState.getValue();

        this.confirmView.setOnClickListener(new ApplyMaskClickListener(this, targetState));
        super.enter(targetState);
    }

    @Override
    public final void exit() {
        // The base exit runs before the stroke lists are swapped.
        super.exit();
        if (pendingMasterSwitch) {
            final MaskHistoryModel maskModel = this.maskModel;
            // The branch must be current, which only a matching enter arranges.
            if (maskModel.currentStrokes != maskModel.branchStrokes) {
                throw new IllegalStateException("already in master");
            }
            // Master takes the whole branch list, including any strokes past the history index.
            maskModel.masterStrokes.clear();
            maskModel.masterStrokes.addAll(maskModel.branchStrokes);
            maskModel.currentStrokes = maskModel.masterStrokes;
            this.maskModel.scheduleUpdate(this.mainHandler, this.workHandler, () -> photoView.postInvalidate());
        } else {
            final MaskHistoryModel maskModel = this.maskModel;
            if (maskModel.currentStrokes != maskModel.branchStrokes) {
                throw new IllegalStateException("already in master");
            }
            maskModel.historyState.setValue(maskModel.savedHistory);// revert history
            // The branch is left as it is, and the next enter clears and refills it.
            maskModel.currentStrokes = maskModel.masterStrokes;
            this.maskModel.scheduleUpdate(this.mainHandler, this.workHandler, () -> photoView.postInvalidate());
        }
        this.active = false;
    }

    @Override
    public final void setManager(StateManager manager) {
        this.manager = manager;
        this.eraseModeGroup.addOnButtonCheckedListener(new EraseBgToggleListener(this));
        // Saved before replacing, so inactive touches still reach the earlier handler.
        this.previousTouchHandler = this.photoView.getAttacher().touchHandler;
        this.photoView.getAttacher().touchHandler = this;
        // While erasing, a fling ends a stroke and must not move the picture.
        this.photoView.getAttacher().singleFlingListener = new OnSingleFlingListener() {
            @Override
            public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return active;
            }
        };
        // Only flags a new stroke on ACTION_DOWN, and reports the event as not handled.
        this.photoView.getAttacher().onTouchListener = new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View v, MotionEvent ev) {
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    Log.d("EditMaskState", "new Path");
                    EraseMaskState.this.startNewPath = true;
                }
                return false;
            }
        };
        this.eraseModeGroup.addOnButtonCheckedListener(new EraseFgToggleListener(this));

        // Checking a button fires both mode listeners, and each sets eraseBackground to the value
        // it already has.
        this.eraseModeGroup.check(this.eraseBackground ? R.id.toon_erase_bg : R.id.toon_erase_fg);

        // Any check in the selection group is cleared at once by the shared listener.
        this.selectionGroup.addOnButtonCheckedListener(ClearSelectionToggleListener.INSTANCE);

        this.redoButton.setOnClickListener(new SwitchClickListener(this, 2));

        this.undoButton.setOnClickListener(new DispatchClickListener(this, 2));

        this.clearButton.setOnClickListener(new ToggleClickListener(this, 1));

        // Each history change re-enables or disables undo, redo and clear.
        maskModel.historyState.observe(this.lifecycleOwner, new UndoRedoStateObserver(this));
    }

    /**
     * Inactive touches go to the previous handler, or return false when there is none. Active
     * touches map the current point (x,y) and the previous point (x-dx,y-dy) from view to image
     * coordinates through the inverted image matrix.
     */
    @Override
    public final boolean handleTouch(float x, float y, float dx, float dy) {
        if (this.active) {
            this.photoView.getDisplayRect();
            Matrix matrix = this.photoView.getImageMatrix();
            Matrix invertedMatrix = new Matrix();
            matrix.invert(invertedMatrix);
            float[] inputs = new float[4];
            // For example, with image scale 2 and translate (50,0), touch (250,100) maps to
            // (100,50).
            invertedMatrix.mapPoints(inputs, new float[]{x, y, x - dx, y - dy});

            float ex = inputs[0];
            float ey = inputs[1];
            float prevX = inputs[2];
            float prevY = inputs[3];

            if (this.startNewPath) {
                float scale = this.photoView.getScale();
                final MaskHistoryModel maskModel = this.maskModel;
                boolean eraseBg = this.eraseBackground;
                maskModel.threadChecker.check();
                Path path = new Path();
                MaskHistoryModel.MaskStroke maskStroke = new MaskHistoryModel.MaskStroke(path, eraseBg);
                // Stroke scale is the inverse of the zoom, for example 0.5 at scale 2.
                maskStroke.strokeScale = 1.0F / scale;
                MaskHistoryModel.MaskHistoryEntry historyState = maskModel.historyState.getValue();
                int currentHistoryTip = historyState.index;
                // Drop strokes that were undone before starting a new one.
                while (maskModel.currentStrokes.size() > currentHistoryTip + 1) {
                    maskModel.currentStrokes.removeLast();
                }
                maskModel.currentStrokes.add(maskStroke);
                // The path starts at the previous point, so this touch's movement is drawn too.
                path.moveTo(prevX, prevY);
                // For example, with 5 strokes and index 2, strokes 3 and 4 are dropped, the new
                // one is added, and the entry becomes 4 items at index 3.
                int size = maskModel.currentStrokes.size();
                MaskHistoryModel.MaskHistoryEntry newEntry = new MaskHistoryModel.MaskHistoryEntry(size, size - 1);
                maskModel.historyState.setValue(newEntry);
                this.startNewPath = false;
            }

            MaskHistoryModel maskModel = this.maskModel;
            maskModel.threadChecker.check();
            MaskHistoryModel.MaskHistoryEntry historyEntry = maskModel.historyState.getValue();
            // Every active touch extends the stroke at the history index with a line to the
            // current point, then propagates and redraws.
            maskModel.currentStrokes.get(historyEntry.index).path.lineTo(ex, ey);
            this.drawableSource.propagate();
            this.photoView.invalidate();
            return true;
        } else if (this.previousTouchHandler != null) {
            return this.previousTouchHandler.handleTouch(x, y, dx, dy);
        }
        return false;
    }

    @Override
    public final String getName() {
        return "STATE_EDIT_MASK";
    }
}
