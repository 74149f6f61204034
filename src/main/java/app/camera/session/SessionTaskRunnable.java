/*
 * Runs a deferred session task chosen by kind: kind 0 tears down a processing session's processor
 * after a debug log, and kind 1 runs a command on the current thread at audio priority.
 */
package app.camera.session;

import androidx.camera.camera2.internal.ProcessingCaptureSession;

import app.camera.Logger;

import java.util.Objects;

public final class SessionTaskRunnable implements Runnable {
	public final Object target;
	public final int kind;

	@Override
	public final void run() {
		switch (kind) {
			case 0:
				ProcessingCaptureSession session = (ProcessingCaptureSession) target;
				Objects.requireNonNull(session);
				Logger.debug("ProcessingCaptureSession", "== deInitSession (id=" + session.sessionId + ")");
				session.sessionProcessor.deInitSession();
				break;

			case 1: {
				Runnable command = (Runnable) target;
				android.os.Process
						.setThreadPriority(android.os.Process.THREAD_PRIORITY_AUDIO);
				command.run();
				break;
			}

			default: {
				TaskChain chain = (TaskChain) target;
				Objects.requireNonNull(chain);
				break;
			}
		}

	}

	public SessionTaskRunnable(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}
}
