/*
 * Exit shared-element callback for CFCameraFragment2 that only logs the names and the element
 * count. It leaves the map unchanged and reads the first name only when the list is non-empty.
 */
package com.valtelin.client.component.fragment;

import android.util.Log;
import android.view.View;

import androidx.core.app.SharedElementCallback;

import java.util.List;
import java.util.Map;

class ExitSharedElementCallback extends SharedElementCallback {


    @Override
    public void onMapSharedElements(List<String> names, Map<String,View> elements) {
        Log.d(CFCameraFragment2.TAG, "exit onMapSharedElements names:"+names.size());
        if (names.size() == 0)
            return;
        Log.d(CFCameraFragment2.TAG, "exit onMapSharedElements names:"+names.size()+" elements:"+elements.size()+" "+names.get(0));
    }

}
