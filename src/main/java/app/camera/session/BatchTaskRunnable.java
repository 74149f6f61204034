/*
 * Runs one of two deferred jobs chosen by kind. Kind 0 tells each capture session in the set, in
 * insertion order, that it has finished; any other kind shuts a buffer pool down.
 */
package app.camera.session;

import androidx.camera.camera2.internal.SynchronizedCaptureSession;

import java.util.LinkedHashSet;

public final class BatchTaskRunnable implements Runnable {
	public final Object target;
	public final int kind;

	@Override
	public final void run() {
		switch (kind) {
			case 0:
				for (SynchronizedCaptureSession c : (LinkedHashSet<SynchronizedCaptureSession>) target) {
					c.getStateCallback().onSessionFinished(c);
				}
				break;

			default: {
				BufferPool pool = (BufferPool) target;
				pool.active.set(false);
				pool.source.stop();
				// The callback and queue are cleared under the pool's lock, only after the active
				// flag is dropped and the source stopped.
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
