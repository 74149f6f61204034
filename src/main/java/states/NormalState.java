/*
 * Hands uiMask to the base class as a hidden view at construction. getName gives the key the
 * manager uses to register this state and switch to it.
 */
package states;

import android.widget.RelativeLayout;

import app.editor.state.EditStateBase;

/**
 * The plain editor: the ui mask that covers the controls in every other state is gone.
 */
public final class NormalState extends EditStateBase {
    public NormalState(RelativeLayout uiMask) {
        super(false);
        addHiddenView(uiMask);
    }

    @Override
    public final String getName() {
        return "STATE_NORMAL";
    }
}
