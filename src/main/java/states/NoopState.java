/*
 * A named state built with super(false) that registers no hidden views. getName gives the key
 * under which the manager stores and switches to it.
 */
package states;

import app.editor.state.EditStateBase;

/**
 * The state the editor starts in while its pictures load; it changes no view.
 */
public final class NoopState extends EditStateBase {
    public NoopState() {
        super(false);
    }

    @Override
    public final String getName() {
        return "STATE_LOADING";
    }
}
