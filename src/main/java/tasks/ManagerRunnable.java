/*
 * Performs one StateManager change chosen by kind, so that switching, starting and registering can
 * be posted to the main thread. Switching and registering read state; the two-argument constructor
 * leaves state null and suits only kind 4.
 */
package tasks;

import app.editor.state.EditState;
import app.editor.state.StateManager;

/**
 * The state manager's main-thread tasks, chosen by kind: 2 leaves the current state and enters
 * state (which is told the state it came from), 4 starts the manager, 7 registers state.
 */
public final class ManagerRunnable implements Runnable {
    public final StateManager manager;
    public final EditState state;
    public final int kind;

    public ManagerRunnable(StateManager manager, int kind) {
        this(manager, null, kind);
    }

    public ManagerRunnable(StateManager manager, EditState state, int kind) {
        this.manager = manager;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2: {
                EditState old = manager.getCurrentState();
                // Null on the first switch, so nothing exits and the new state is entered with
                // null as its previous state.
                if (old != null) old.exit();
                manager.currentStateName = state.getName();
                state.enter(old);
                return;
            }
            case 4:
                manager.running = true;
                return;
            // Any kind other than 2 and 4 registers the state. A second state with the same name
            // replaces the first in the map.
            default:
                manager.states.put(state.getName(), state);
                state.setManager(manager);
        }
    }
}
