package app.camera.session;

import app.camera.Logger;
import app.measurement.Checks;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs once the underlying session has started. It requires state 2, moves the session to 3 and
 * replays work set earlier.
 */
public final class SessionStartCallback implements p.Mapper {
	public final ProcessingCaptureSession session;

	@Override
	public final Object apply(Object result) {
		ProcessingCaptureSession session = this.session;
		Void _result = (Void) result;

		CaptureSessionImpl config = session.captureSession;
		Checks.checkState(session.state == 2,
				android.support.v4.media.a_2.d("Invalid state state:")
						.append(app.media.SessionStates.name(session.state)).toString());

		List<d0.CameraSurface> surfaces = session.processorConfig.getSurfaces();
		ArrayList<d0.SessionProcessorSurface> sessionProcessorSurfaces = new ArrayList<>();
		for (d0.CameraSurface surface : surfaces) {
			// Every surface must be a SessionProcessorSurface. Otherwise checkState fails before
			// any request processor is created.
			Checks.checkState(surface instanceof d0.SessionProcessorSurface,
					"Surface must be SessionProcessorSurface");
			sessionProcessorSurfaces.add((d0.SessionProcessorSurface) surface);
		}

		session.requestProcessor = new SessionRequestProcessor(config, sessionProcessorSurfaces);

		Logger.debug("ProcessingCaptureSession",
				android.support.v4.media.a_2.d("== onCaptureSessinStarted (id = ").append(session.sessionId)
						.append(")").toString());
		session.sessionProcessor.onCaptureSessionStart();

		// Apply the session config and capture requests that were set before the start.
		session.state = 3;
		if (session.pendingSessionConfig != null) {
			session.setSessionConfig(session.pendingSessionConfig);
		}
		if (session.pendingCaptureConfigs != null) {
			session.issueCaptureRequests(session.pendingCaptureConfigs);
			// Cleared so the same requests are not issued again.
			session.pendingCaptureConfigs = null;
		}
		return null;
	}

	public SessionStartCallback(ProcessingCaptureSession session) {
		this.session = session;
	}
}
