/*
 * Receives the result of a CameraX image capture for CFCameraFragment2 and hands the saved file's
 * URI to a capture listener. The listener is the host activity when it implements
 * CameraCaptureListener, otherwise the fragment's captureListener. Delivery is posted to the UI
 * thread through CameraTaskRunnable and is skipped when there is no listener or the fragment has
 * no activity. Capture failures are only logged.
 */
package com.valtelin.client.component.fragment;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import app.camera.session.CameraTaskRunnable;
import com.valtelin.client.component.fragment.CFCameraFragment2.CameraCaptureListener;

public final class CameraFragment2CaptureCallback implements ImageCapture.OnImageSavedCallback {
	public final CFCameraFragment2 fragment;
	public CameraFragment2CaptureCallback(CFCameraFragment2 fragment) {
		this.fragment=fragment;
	}
    @Override
    public final void onImageSaved(ImageCapture.OutputFileResults result) {
    	Uri uri = result.getSavedUri();
        Log.d("CFCameraFragment2", "result " + uri);
        
        FragmentActivity parentAsListener = this.fragment.getActivity();
        CameraCaptureListener listener;
	        if(parentAsListener instanceof CameraCaptureListener) {
	        	listener = (CameraCaptureListener) parentAsListener;
	        }else{
	        	listener = this.fragment.captureListener;
	        }
	        
        
		if(listener != null) {
		Activity activity = this.fragment.getActivity();
		if(activity!=null)
		activity.runOnUiThread(new CameraTaskRunnable(listener,uri,4));
		}


    }

    @Override
    public final void onError(ImageCaptureException exception) {
        Log.e("CFCameraFragment2", "capture failed", exception);
    }
}
