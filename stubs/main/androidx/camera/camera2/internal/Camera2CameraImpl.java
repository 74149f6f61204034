/*
 * Nothing here opens a device through camera2. reopenCamera only sets state 2, and closeCamera
 * closes whatever device was assigned and sets state 1 at once. CameraX's class opens devices
 * itself and finishes closing through device callbacks.
 */
package androidx.camera.camera2.internal;

import android.hardware.camera2.CameraDevice;
import android.util.Log;

import androidx.camera.core.impl.SessionConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for CameraX's Camera2CameraImpl (CameraX is not served here): only the members the app
 * calls. States: 1 closed, 2 opening, 3 opened, 4 configured, 6 closing. The stand-in opens no
 * device itself.
 */
public final class Camera2CameraImpl {
    public final Camera2CameraControlImpl cameraControl = new Camera2CameraControlImpl();
    public final UseCaseAttachState attachState = new UseCaseAttachState();
    public final StateCallback closeHandler = new StateCallback();
    public int state = 1;
    public CameraDevice cameraDevice;
    public CaptureSession captureSession = createCaptureSession();
    public List<SessionConfig> sessionConfigs = new ArrayList<>();

    /** A use case as the camera attaches it. */
    public static final class UseCaseInfo {
        private final String id;
        private final Class<?> useCaseType;
        private final SessionConfig sessionConfig;

        public UseCaseInfo(String id, Class<?> useCaseType, SessionConfig sessionConfig) {
            this.id = id;
            this.useCaseType = useCaseType;
            this.sessionConfig = sessionConfig;
        }

        public String getId() {
            return id;
        }

        public Class<?> getUseCaseType() {
            return useCaseType;
        }

        public SessionConfig getSessionConfig() {
            return sessionConfig;
        }
    }

    /** Device callbacks; a reopen may be scheduled after an error. */
    public final class StateCallback {
        public boolean reopenScheduled;

        /** Cancels a scheduled reopen; true when one was pending. */
        public boolean cancelPending() {
            boolean pending = reopenScheduled;
            reopenScheduled = false;
            return pending;
        }
    }

    /** Attaches use cases that are not attached yet, active, and rebuilds the session config. */
    public void applyUseCases(List<UseCaseInfo> useCases) {
        for (UseCaseInfo useCase : useCases) {
            if (!attachState.isAttached(useCase.getId())) {
                attachState.setAttached(useCase.getId(), useCase.getSessionConfig());
                attachState.states.get(useCase.getId()).active = true;
            }
        }
        updateCaptureSessionConfig();
    }

    public void debugLog(String message, Throwable throwable) {
        Log.d("Camera2CameraImpl", message, throwable);
    }

    /** Drops the session configs of use cases that are no longer attached. */
    public void clearDetachedState() {
        sessionConfigs.retainAll(attachState.getAttachedConfigs());
    }

    public void refreshActiveUseCases() {
        updateCaptureSessionConfig();
    }

    public void updateCaptureSessionConfig() {
        Collection<SessionConfig> active = attachState.getActiveConfigs();
        sessionConfigs = new ArrayList<>(active);
    }

    /**
     * Only releases the current session and keeps it, whereas CameraX's reset also creates a new
     * capture session.
     */
    public void resetCaptureSession() {
        captureSession.release();
    }

    public CaptureSession createCaptureSession() {
        return new CaptureSession();
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isSessionReleased() {
        return captureSession.released;
    }

    public void closeCamera() {
        captureSession.release();
        if (cameraDevice != null) {
            cameraDevice.close();
        }
        finishClosing();
    }

    public void finishClosing() {
        cameraDevice = null;
        setState(1);
    }

    /** Marks the camera opening again; the device itself comes from the app. */
    public void reopenCamera() {
        debugLog("Reopening camera.", null);
        setState(2);
    }
}
