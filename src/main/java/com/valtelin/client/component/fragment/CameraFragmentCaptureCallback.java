package com.valtelin.client.component.fragment;

import camera.CaptureException;
import app.camera.MediaSaver;

import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

/**
 * Hands a saved photo's URI to a result listener.
 */
public final class CameraFragmentCaptureCallback implements MediaSaver.SaveCallback {
	public final CFCameraFragment fragment;
	public CameraFragmentCaptureCallback(CFCameraFragment fragment2) {
		fragment=fragment2;
	}
    @Override
    public final void onImageSaved(MediaSaver.SaveResult result) {
    	Uri uri =result.savedUri;
        Log.d("CFCameraFragment", "result " + uri);
        
        int i = CFCameraFragment.CLASS_INIT;

        FragmentActivity parentAsListener = this.fragment.getActivity();
        CameraResultListener listener;
	        // The host activity wins over the fragment's resultListener; if neither exists, the
	        // URI is dropped.
	        if(parentAsListener instanceof CameraResultListener) {
	        	listener = (CameraResultListener) parentAsListener;
	        }else{
	        	listener = this.fragment.resultListener;
	        }
        if(listener != null){
        	listener.onImageCaptured(uri);
        }
    }

    @Override
    public final void onError(CaptureException exception) {
        Log.e("CFCameraFragment", "capture failed", exception);
    }
}
