/*
 * Finishes starting a processing capture session once the underlying capture session is up. It
 * checks that the session is in state 2, wraps the capture session and its processor surfaces in a
 * request processor, and tells the session processor that capture has started. Then it moves to
 * state 3 and replays the config and capture requests queued while starting.
 */
package app.camera.session;

import androidx.arch.core.util.Function;
import androidx.camera.camera2.internal.Camera2RequestProcessor;
import androidx.camera.camera2.internal.ProcessingCaptureSession;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.SessionProcessorSurface;
import androidx.core.util.Preconditions;

import app.camera.Logger;

import java.util.ArrayList;
import java.util.List;

public final class SessionStartCallback implements Function {
	public final ProcessingCaptureSession session;

	@Override
	public final Object apply(Object result) {
		ProcessingCaptureSession session = this.session;

		androidx.camera.camera2.internal.CaptureSession captureSession = session.captureSession;
		Preconditions.checkState(session.state == 2,
				"Invalid state state:" + session.state);

		List<DeferrableSurface> surfaces = session.processorConfig.getSurfaces();
		ArrayList<SessionProcessorSurface> sessionProcessorSurfaces = new ArrayList<>();
		for (DeferrableSurface surface : surfaces) {
			// Every processor surface must be a SessionProcessorSurface; any other type throws
			// IllegalStateException before the request processor is built.
			Preconditions.checkState(surface instanceof SessionProcessorSurface,
					"Surface must be SessionProcessorSurface");
			sessionProcessorSurfaces.add((SessionProcessorSurface) surface);
		}

		session.requestProcessor = new Camera2RequestProcessor(captureSession, sessionProcessorSurfaces);

		Logger.debug("ProcessingCaptureSession",
				"== onCaptureSessinStarted (id = " + session.sessionId + ")");
		session.sessionProcessor.onCaptureSessionStart();

		// Apply the session config and capture requests that were set before the start.
		session.state = 3;
		if (session.pendingSessionConfig != null) {
			session.setSessionConfig(session.pendingSessionConfig);
		}
		if (session.pendingCaptureConfigs != null) {
			session.issueCaptureRequests(session.pendingCaptureConfigs);
			// Cleared after issuing, so the queued requests are sent only once.
			session.pendingCaptureConfigs = null;
		}
		return null;
	}

	public SessionStartCallback(ProcessingCaptureSession session) {
		this.session = session;
	}
}
