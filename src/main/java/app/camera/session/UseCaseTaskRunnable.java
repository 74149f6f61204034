/*
 * Runs a deferred use-case step chosen by kind: kind 0 marks a camera use case inactive and
 * refreshes the capture session config, kind 1 registers an observer with a state observable, and
 * kind 2 resets a surface consumer.
 */
package app.camera.session;

import androidx.camera.camera2.internal.Camera2CameraImpl;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.Observable;
import androidx.camera.core.impl.StateObservable;

import java.util.Objects;

import app.media.SurfaceConsumer;

import kotlin.jvm.internal.Intrinsics;

public final class UseCaseTaskRunnable implements Runnable {
	public final int kind;

	public final Object target;

	public final Object argument;

	@Override
	public final void run() {
		switch (kind) {
			case 0: {
				Camera2CameraImpl camera = (Camera2CameraImpl) target;
				String useCaseId = (String) argument;
				Objects.requireNonNull(camera);
				camera.debugLog("Use case " + useCaseId + " INACTIVE",
						null);
				camera.attachState.setInactive(useCaseId);
				camera.updateCaptureSessionConfig();
				break;
			}

			case 1: {
				StateObservable owner = (StateObservable) target;
				Observable.Observer callback = (Observable.Observer) argument;
				// The observer is only added to the set; no current state is sent to it here.
				owner.observers.add(callback);
				break;
			}

			case 2: {
				SurfaceConsumer owner = (SurfaceConsumer) target;
				// Compared by identity, so a stale surface that was already replaced leaves the
				// consumer's current surface untouched.
				if ((DeferrableSurface) argument == owner.currentSurface) {
					owner.resetSurface();
				}
				break;
			}

			default: {
				Runnable command = (Runnable) target;
				Objects.requireNonNull(argument);
				Intrinsics.checkNotNullParameter(command, "$command");
				Intrinsics.checkNotNullParameter(null, "this$0");
				throw null;
			}
		}
	}

	public UseCaseTaskRunnable(Object target, Object argument, int kind) {
		this.kind = kind;
		this.target = target;
		this.argument = argument;
	}
}
