/*
 * Receives the result of a CameraX image capture for CFCameraFragment and passes the saved URI to
 * onImageCaptured. The host activity is the listener when it implements CameraResultListener,
 * otherwise the fragment's resultListener. A null listener drops the result, and capture failures
 * are only logged.
 */
package com.valtelin.client.component.fragment;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import com.valtelin.client.component.fragment.CFCameraFragment.CameraResultListener;

import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

public final class CameraFragmentCaptureCallback implements ImageCapture.OnImageSavedCallback {
	public final CFCameraFragment fragment;
	public CameraFragmentCaptureCallback(CFCameraFragment fragment) {
		this.fragment=fragment;
	}
    @Override
    public final void onImageSaved(ImageCapture.OutputFileResults result) {
    	Uri uri =result.getSavedUri();
        Log.d("CFCameraFragment", "result " + uri);
        

        FragmentActivity parentAsListener = this.fragment.getActivity();
        CameraResultListener listener;
	        if(parentAsListener instanceof CameraResultListener) {
	        	listener = (CameraResultListener) parentAsListener;
	        }else{
	        	listener = this.fragment.resultListener;
	        }
        if(listener != null){
        	// Called directly, without posting to the UI thread.
        	listener.onImageCaptured(uri);
        }
    }

    @Override
    public final void onError(ImageCaptureException exception) {
        Log.e("CFCameraFragment", "capture failed", exception);
    }
}
