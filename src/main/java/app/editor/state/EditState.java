/*
 * Base type for editor states: a name, enter and exit hooks, and a manager. goTo switches to this
 * state by name and needs setManager to have run first.
 */
package app.editor.state;

public abstract class EditState {
    public StateManager manager;

    public final void goTo() {
        manager.switchTo(getName());
    }

    public abstract void enter(EditState leaveState);

    public abstract void exit();

    public abstract String getName();

    public void setManager(StateManager manager) {
        this.manager = manager;
    }
}
