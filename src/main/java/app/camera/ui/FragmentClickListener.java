/*
 * Forwards every click on the view it is attached to into the pick fragment's media permission
 * request, and makes no check of its own first.
 */
package app.camera.ui;

import android.view.View;

import com.valtelin.client.component.fragment.PickFragment;

public final class FragmentClickListener implements View.OnClickListener {

    public final PickFragment fragment;

    @Override
    public final void onClick(View v) {

        this.fragment.requestMediaPermission();

    }

    public FragmentClickListener(PickFragment pickFragment) {
        super();

        this.fragment = pickFragment;
    }
}
