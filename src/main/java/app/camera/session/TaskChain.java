package app.camera.session;

/**
 * A chain of tasks; its end only checks that the chain is there.
 */
public final class TaskChain {
}
