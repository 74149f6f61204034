/*
 * A single callback taking a Request, which declares no members of its own.
 */
package handler;

/**
 * Receives requests forwarded by observers (ShapeListObserver, ThemeListObserver) whose kind
 * selects forwarding instead of their own work.
 */
public interface RequestHandler {
    void handle(Request request);

    /** A request as stored on the forwarding observer. */
    interface Request {
    }
}
