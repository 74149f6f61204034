package com.valtelin.client.component.fragment;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import callback.EventConsumer;

import video.RecordEvent;
import video.RecordOutput;

/**
 * Only Finished events reach a listener; all other events are just logged.
 */
public final class RecordEventListener implements EventConsumer {
	public final CFCameraFragment fragment;
	public RecordEventListener(CFCameraFragment fragment2) {
		fragment=fragment2;
	}
    @Override
    public final void accept(Object obj) {
        // Objects that are not a RecordEvent fail this cast.
        RecordEvent event = (RecordEvent) obj;
        Log.d("CFCameraFragment", "record event " + event);
        if (event instanceof RecordEvent.Finished) {
        	
        	int i = CFCameraFragment.CLASS_INIT;
        	
        	
            FragmentActivity parentAsListener = this.fragment.getActivity();
            CameraResultListener listener;
	            // The host activity wins over the fragment's resultListener; with neither, the
	            // output URI is dropped.
	            if(parentAsListener instanceof CameraResultListener) {
	            	listener = (CameraResultListener) parentAsListener;
	            }else{
	            	listener = this.fragment.resultListener;
	            }
	        
            RecordOutput output = ((RecordEvent.Finished) event).outputResults;
            if(    listener != null){
            	listener.onVideoCaptured(output.getOutputUri());
            }
        }
    }
}
