/*
 * Logs the names and the size of the view map passed to onMapSharedElements during an exit
 * shared-element transition, and never changes the map; it logs under CFPickMediaFragment2's tag.
 */
package com.valtelin.client.component.fragment;

import android.util.Log;
import android.view.View;

import java.util.List;
import java.util.Map;

import androidx.core.app.SharedElementCallback;

public final class ExitSharedElementListener extends SharedElementCallback {
    private static final String TAG = "CFPickMediaFragment2";

    @Override
    public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
        Log.d(TAG, "exit onMapSharedElements names:" + names.size());
        // Returning on an empty list keeps names.get(0) below from throwing.
        if(names.size() == 0) return;
        Log.d(TAG, "exit onMapSharedElements names:" + names.size() + " elements:" + sharedElements.size() + " " + names.get(0));
    }
}
