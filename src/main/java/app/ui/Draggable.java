/*
 * Base for draggable views. dragging is a public flag that subclasses and callers set, and
 * subclasses supply settle and refreshState.
 */
package app.ui;

/**
 * A view that can be dragged between its states; TouchFeedbackListener ends a drag on release.
 */
public abstract class Draggable {
    public boolean dragging;

    public boolean isDragging() {
        return dragging;
    }

    /** Brings the view to rest where the drag left it. */
    public abstract void settle();

    /** Shows the state the view rests in. */
    public abstract void refreshState();
}
