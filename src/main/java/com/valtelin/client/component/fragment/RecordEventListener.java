/*
 * Handles CameraX video recording events for CFCameraFragment. Every event is logged, and a
 * Finalize event, which ends a recording, sends its output URI to onVideoCaptured. The host
 * activity is the listener when it implements CameraResultListener, otherwise the fragment's
 * resultListener; with neither, the URI is dropped. Other event types are only logged.
 */
package com.valtelin.client.component.fragment;

import android.util.Log;

import androidx.camera.video.OutputResults;
import androidx.camera.video.VideoRecordEvent;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentActivity;

import com.valtelin.client.component.fragment.CFCameraFragment.CameraResultListener;

public final class RecordEventListener implements Consumer {
	public final CFCameraFragment fragment;
	public RecordEventListener(CFCameraFragment fragment) {
		this.fragment=fragment;
	}
    @Override
    public final void accept(Object obj) {
        // Objects that are not a VideoRecordEvent fail this cast.
        VideoRecordEvent event = (VideoRecordEvent) obj;
        Log.d("CFCameraFragment", "record event " + event);
        if (event instanceof VideoRecordEvent.Finalize) {
        	
        	
        	
            FragmentActivity parentAsListener = this.fragment.getActivity();
            CameraResultListener listener;
	            if(parentAsListener instanceof CameraResultListener) {
	            	listener = (CameraResultListener) parentAsListener;
	            }else{
	            	listener = this.fragment.resultListener;
	            }
	        
            OutputResults output = ((VideoRecordEvent.Finalize) event).getOutputResults();
            if(    listener != null){
            	listener.onVideoCaptured(output.getOutputUri());
            }
        }
    }
}
