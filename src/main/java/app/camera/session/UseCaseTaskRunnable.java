package app.camera.session;

import c0.ArgumentChecks;

import java.util.Objects;

import app.di.NullChecks;

/**
 * Several small tasks share this class: kind picks the branch and fixes how target and argument
 * are cast, so a mismatched pair throws ClassCastException in run().
 */
public final class UseCaseTaskRunnable implements Runnable {
	public final int kind;

	public final Object target;

	public final Object argument;

	@Override
	public final void run() {
		switch (kind) {
			case 0: {
				Camera camera = (Camera) target;
				String useCaseId = (String) argument;
				Objects.requireNonNull(camera);
				camera.debugLog("Use case " + useCaseId + " INACTIVE",
						null);
				// The use case is marked inactive first so that the config rebuild on the next
				// line sees the new state.
				camera.attachState.setInactive(useCaseId);
				camera.updateCaptureSessionConfig();
				break;
			}

			case 1: {
				d0.ObservableState owner = (d0.ObservableState) target;
				d0.ObservableState.Observer callback = (d0.ObservableState.Observer) argument;
				owner.observers.update(callback);
				break;
			}

			case 2: {
				app.media.SurfaceConsumer owner = (app.media.SurfaceConsumer) target;
				// Reset only while this surface is still current, so a stale surface never clears
				// a newer one.
				if ((d0.CameraSurface) argument == owner.currentSurface) {
					owner.resetSurface();
				}
				break;
			}

			default: {
				Runnable command = (Runnable) target;
				ArgumentChecks.inspect(argument);
				NullChecks.checkParameter(command, "$command");
				NullChecks.checkParameter(null, "this$0");
				throw null;
			}
		}
	}

	public UseCaseTaskRunnable(Object o, Object o2, int i) {
		kind = i;
		target = o;
		argument = o2;
	}
}
