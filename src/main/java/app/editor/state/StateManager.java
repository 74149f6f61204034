/*
 * Keeps editor states by name and routes changes to the main thread. switchTo looks a name up and
 * passes the state to transition. Neither transition nor register changes the map or current state
 * directly; both post a ManagerRunnable through MainThreadRunner.
 */
package app.editor.state;

import app.util.MainThreadRunner;
import tasks.ManagerRunnable;

import java.util.HashMap;

public final class StateManager {
    public HashMap<String, EditState> states = new HashMap<>();
    public String currentStateName = null;
    public boolean running = false;

    public final EditState getCurrentState() {
        if (currentStateName == null) {
            return null;
        }
        return states.get(currentStateName);
    }

    public final void switchTo(String newStateName) {
        EditState newState = states.get(newStateName);
        // An unknown name throws instead of being ignored.
        if (newState == null) {
            throw new IllegalStateException(new StringBuilder("state ").append(newStateName).append(" not exist").toString());
        }
        transition(newState);
    }

    public final void transition(EditState newState) {
        // Every transition throws until running is set to true.
        if (!running) {
            throw new IllegalStateException("not running yet");
        }
        MainThreadRunner.runOnMainThread(new ManagerRunnable(this, newState, 2));
    }

    public final void register(EditState state) {
        // The duplicate check happens now, on the calling thread, before the registration is
        // posted.
        EditState old = states.get(state.getName());
        if (old != null) {
            throw new IllegalStateException(new StringBuilder("state ").append(state.getName()).append(" already exist").toString());
        }
        MainThreadRunner.runOnMainThread(new ManagerRunnable(this, state, 7));
    }

    /**
     * Returns false when no state is current. Otherwise it compares names, so a null argument
     * throws.
     */
    public final boolean isCurrentState(String currentStateName) {
        if (getCurrentState() == null) {
            return false;
        }
        return currentStateName.equals(getCurrentState().getName());
    }
}
