/*
 * Bridges camera capture callbacks to a future: a completed capture resolves the completer with
 * null, while a cancelled or failed capture fails it with an ImageCaptureException.
 */
package app.camera.session;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.CameraCaptureFailure;
import androidx.camera.core.impl.CameraCaptureResult;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CaptureCallbackAdapter extends CameraCaptureCallback {
	public final CallbackToFutureAdapter.Completer completer;

	@Override
	public final void onCaptureCancelled() {
		// Cancellation is reported with ERROR_CAMERA_CLOSED, apart from the ERROR_CAPTURE_FAILED
		// used for failures, so callers can tell the two apart.
		completer.setException(new ImageCaptureException(ImageCapture.ERROR_CAMERA_CLOSED,
				"Capture request is cancelled because camera is closed", null));
	}

	@Override
	public final void onCaptureCompleted(CameraCaptureResult result) {
		completer.set(null);
	}

	@Override
	public final void onCaptureFailed(CameraCaptureFailure failure) {
		completer.setException(new ImageCaptureException(ImageCapture.ERROR_CAPTURE_FAILED,
				"Capture request failed with reason " + failure.getReason(), null));
	}

	public CaptureCallbackAdapter(CallbackToFutureAdapter.Completer completer) {
		super();
		this.completer = completer;
	}
}
