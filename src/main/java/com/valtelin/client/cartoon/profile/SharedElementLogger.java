package com.valtelin.client.cartoon.profile;

import android.util.Log;
import android.view.View;

import androidx.core.app.SharedElementCallback;

import java.util.List;
import java.util.Map;

/**
 * Only logs the shared-element mapping and never changes names or views.
 */
public final class SharedElementLogger extends SharedElementCallback {

    private static final String TAG = "PrListPreviewFragment";

    /**
     * @param names          shared element names
     * @param sharedElements shared element views,key is element name,value is current view
     */
    @Override
    public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
        Log.d(TAG, "onMapSharedElements names:" + names.size());
        // Keeps names.get(0) from being called on an empty list.
        if(names.size() == 0){
            return;
        }
        Log.d(TAG, "onMapSharedElements names:" + names.size() + " elements:" + sharedElements.size() + " " + names.get(0));
    }
}
