/*
 * Builds a PickFragment for media type 1 with face-only filtering off, then lets the owning
 * CFPickMediaFragment add its own arguments. The argument passed to apply is ignored, and each
 * call returns a new fragment.
 */
package app.camera.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.valtelin.client.component.fragment.CFPickMediaFragment;
import com.valtelin.client.component.fragment.PickFragment;

import java.util.function.Function;

public final class ImagePickFragmentFactory implements Function {
    public final CFPickMediaFragment fragment;

    public ImagePickFragmentFactory(CFPickMediaFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final Object apply(Object obj) {
        CFPickMediaFragment fragment = this.fragment;

        Fragment pickFragment = new PickFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_MEDIA_TYPE", 1);
        bundle.putBoolean("KEY_WITH_FACE_ONLY",false);
        pickFragment.setArguments(bundle);

        // Runs after setArguments, so the bundle above is already in place when the owner adds its
        // arguments.
        fragment.inheritArguments(pickFragment);


        return pickFragment;
    }
}
