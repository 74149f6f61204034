/*
 * Shared element callback for exit transitions that only logs how many names and elements are
 * mapped; it changes neither the list nor the map.
 */
package app.camera.ui;

import android.util.Log;
import android.view.View;

import androidx.core.app.SharedElementCallback;

import java.util.List;
import java.util.Map;

public final class ExitSharedElementCallback extends SharedElementCallback {
    public ExitSharedElementCallback() {}

    @Override
    public void onMapSharedElements(List<String> names, Map<String, View> sharedElements){
        Log.d("AbsPickPhotoFragment2", "exit onMapSharedElements names:" + names.size());
        // Returning on an empty list keeps names.get(0) below from throwing.
        if(names.size() == 0)
            return;
        Log.d("AbsPickPhotoFragment2", "exit onMapSharedElements names:" + names.size() + " elements:" +
                sharedElements.size() + " " + names.get(0));
    }
}
