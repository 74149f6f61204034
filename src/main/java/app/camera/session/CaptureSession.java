package app.camera.session;

import android.hardware.camera2.CameraDevice;

import androidx.camera.camera2.internal.SynchronizedCaptureSessionOpener;
import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.SessionConfig;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;
import java.util.Map;

/**
 * A capture session of the camera: holds a session config and capture
 * requests, is opened on a {@link CameraDevice}, and can be closed and
 * released.
 */
public interface CaptureSession {
	/**
	 * Sets the session config of this session.
	 *
	 * @param sessionConfig describe the capture session.
	 */
	void setSessionConfig(SessionConfig sessionConfig);

	/**
	 * Gets the session config of this session.
	 */
	SessionConfig getSessionConfig();

	/**
	 * Gets the capture requests that have been set to this session.
	 */
	List<CaptureConfig> getCaptureConfigs();

	/**
	 * Sets the parameters which will apply to the session.
	 *
	 * @param parameters the values per surface.
	 */
	void setParameters(Map<DeferrableSurface, Long> parameters);

	/**
	 * Opens the session with the given config on the given camera device.
	 *
	 * @param sessionConfig the configurations for the session
	 * @param cameraDevice  the device to open the session on
	 * @param streamConfigs the settings used to open the session
	 * @return a future for the open operation.
	 */
	ListenableFuture<Void> open(SessionConfig sessionConfig, CameraDevice cameraDevice,
					  SynchronizedCaptureSessionOpener streamConfigs);

	/**
	 * Issues the capture requests to the camera.
	 *
	 * @param captureRequests the list of the capture requests to be issued
	 *                        to camera.
	 */
	void issueCaptureRequests(
			List<CaptureConfig> captureRequests);

	/**
	 * Cancels the capture requests that have been issued.
	 */
	void cancelIssuedRequests();

	/**
	 * Releases the session.
	 *
	 * @return a future to notify when the resources are released.
	 */
	ListenableFuture release();

	/**
	 * Closes the session.
	 */
	void close();
}
