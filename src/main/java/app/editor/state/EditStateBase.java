/*
 * Gives editing states a shared enter and exit pair driven by two view lists and an optional
 * PhotoView. Views are registered with addShownView and addHiddenView, and the photo view with
 * setPhotoView. enter and exit only flip visibility and never change the lists, so a view added
 * while the state is current is not toggled until the next enter or exit.
 */
package app.editor.state;

import android.view.View;

import com.github.chrisbanes.ljphotoview.PhotoView;

import java.util.ArrayList;

/**
 * Base of the editing states: while a state is current its shown views are visible and its hidden
 * views gone; exit turns both back. Shown views are only made invisible, so they keep their laid-out
 * size for the next entry. A state built with hidesPhotoView also hides the photo view
 * given to setPhotoView while it is current, because it draws on a canvas of its own.
 */
public abstract class EditStateBase extends EditState {
    public final boolean hidesPhotoView;
    public final ArrayList<View> shownViews = new ArrayList<>();
    public final ArrayList<View> hiddenViews = new ArrayList<>();
    public PhotoView mainPhotoView;

    public EditStateBase(boolean hidesPhotoView) {
        this.hidesPhotoView = hidesPhotoView;
    }

    public final void addShownView(View view) {
        shownViews.add(view);
    }

    public final void addHiddenView(View view) {
        hiddenViews.add(view);
    }

    public final void setPhotoView(PhotoView photoView) {
        this.mainPhotoView = photoView;
    }

    @Override
    public void enter(EditState leaveState) {
        for (View view : shownViews) view.setVisibility(View.VISIBLE);
        for (View view : hiddenViews) view.setVisibility(View.GONE);
        // If setPhotoView was never called, hidesPhotoView has no effect.
        if (hidesPhotoView && mainPhotoView != null) mainPhotoView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void exit() {
        // exit sets fixed visibilities rather than restoring earlier ones. A view in both lists
        // ends up VISIBLE after exit and GONE after enter, because the hidden list is processed
        // second.
        for (View view : shownViews) view.setVisibility(View.INVISIBLE);
        for (View view : hiddenViews) view.setVisibility(View.VISIBLE);
        if (hidesPhotoView && mainPhotoView != null) mainPhotoView.setVisibility(View.VISIBLE);
    }
}
