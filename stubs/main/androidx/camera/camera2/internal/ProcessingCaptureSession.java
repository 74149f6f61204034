/*
 * No method here opens the processor session or changes state, which starts at 0, so configs and
 * requests stay pending until state is set directly.
 */
package androidx.camera.camera2.internal;

import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.SessionProcessor;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for CameraX's ProcessingCaptureSession (CameraX is not served here): a capture session
 * run through a session processor. Its state is 2 while the processor session starts and 3 once
 * started; configs and requests set before the start wait as pending.
 */
public final class ProcessingCaptureSession {
    private static int nextSessionId;

    public final int sessionId = nextSessionId++;
    public final SessionProcessor sessionProcessor;
    public final CaptureSession captureSession;
    public final SessionConfig processorConfig;
    public int state;
    public Camera2RequestProcessor requestProcessor;
    public SessionConfig sessionConfig;
    public SessionConfig pendingSessionConfig;
    public List<CaptureConfig> pendingCaptureConfigs;
    public final List<CaptureConfig> issuedCaptureConfigs = new ArrayList<>();

    public ProcessingCaptureSession(SessionProcessor sessionProcessor, CaptureSession captureSession, SessionConfig processorConfig) {
        this.sessionProcessor = sessionProcessor;
        this.captureSession = captureSession;
        this.processorConfig = processorConfig;
    }

    public void setSessionConfig(SessionConfig sessionConfig) {
        if (state == 3) {
            this.sessionConfig = sessionConfig;
        } else {
            pendingSessionConfig = sessionConfig;
        }
    }

    public void issueCaptureRequests(List<CaptureConfig> captureConfigs) {
        if (state == 3) {
            issuedCaptureConfigs.addAll(captureConfigs);
        } else {
            pendingCaptureConfigs = captureConfigs;
        }
    }
}
