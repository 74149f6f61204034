package app.camera.session;

import java.util.LinkedHashSet;

public final class BatchTaskRunnable implements Runnable {
	public final Object target;
	public final int kind;

	@Override
	public final void run() {
		switch (kind) {
			case 0:
				// Every session is notified in insertion order.
				for (ManagedSession c : (LinkedHashSet<ManagedSession>) target) {
					c.getCallback().onSessionFinished(c);
				}
				break;

			default: {
				u0.BufferPool pool = (u0.BufferPool) target;
				// The pool is marked inactive and its source stopped before the callback and queue
				// are cleared under the lock.
				pool.active.set(false);
				pool.source.stop();
				synchronized (pool.lock) {
					pool.callback = null;
					pool.queue.clear();
				}
			}
		}
	}

	public BatchTaskRunnable(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}
}
