package app.camera.session;

import app.camera.CaptureException;

/**
 * Passes capture callbacks to a future completer. Completion resolves it with null, and
 * cancellation or failure fails it with a CaptureException.
 */
public final class CaptureCallbackAdapter extends d0.CaptureCallback {
	public final h1.FutureAdapter.Completer completer;

	@Override
	public final void onCaptureCancelled() {
		completer.setException(new CaptureException(
				"Capture request is cancelled because camera is closed", null));
	}

	@Override
	public final void onCaptureCompleted(d0.CaptureResultData result) {
		completer.set(null);
	}

	@Override
	public final void onCaptureFailed(d0.CaptureFailure failure) {
		completer.setException(new CaptureException(
				android.support.v4.media.a_2.d("Capture request failed with reason ")
						.append(androidx.activity.result.d_2.h(failure.reason)).toString(), null));
	}

	public CaptureCallbackAdapter(h1.FutureAdapter.Completer completer) {
		super();
		this.completer = completer;
	}
}
