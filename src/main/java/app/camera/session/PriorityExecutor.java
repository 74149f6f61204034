/*
 * Executor that starts a fresh thread for every command instead of reusing a pool.
 */
package app.camera.session;

import java.util.concurrent.Executor;

/**
 * Runs each command on a new thread at the given thread priority.
 */
public final class PriorityExecutor implements Executor {
    public final int priority;

    public PriorityExecutor(int priority) {
        this.priority = priority;
    }

    @Override
    public void execute(Runnable command) {
        // The command runs wrapped in a ServiceTaskRunnable that also receives this executor;
        // nothing bounds how many such threads run at once.
        new Thread(new ServiceTaskRunnable(this, command, 5)).start();
    }
}
