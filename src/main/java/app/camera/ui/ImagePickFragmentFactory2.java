/*
 * Creates a new MediaPickFragment for media type 1 on each call, ignoring the argument to apply.
 * The store owner's name goes into the arguments bundle so the new fragment can find its
 * view-model store owner.
 */
package app.camera.ui;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.valtelin.client.component.fragment.MediaPickFragment;

import app.ads.ui.ViewModelUtils;

import java.util.function.Function;

public final class ImagePickFragmentFactory2 implements Function {
    public final ViewModelUtils.OwnerType storeOwner;

    public ImagePickFragmentFactory2(ViewModelUtils.OwnerType storeOwner) {
        this.storeOwner = storeOwner;
    }


    @Override
    public final Object apply(Object obj) {

        ViewModelUtils.OwnerType storeOwner=this.storeOwner;

        Fragment pickFragment = new MediaPickFragment();
        Log.d("CFPickFragment2","new instance owner:"+storeOwner);
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_MEDIA_TYPE", 1);
        // Only the owner's name string is stored, so the receiving fragment must resolve the owner
        // from that string. A null storeOwner throws NullPointerException here.
        bundle.putString("KEY_VIEW_MODEL_STORE_OWNER",storeOwner.name);
        pickFragment.setArguments(bundle);

        return pickFragment;
    }
}
