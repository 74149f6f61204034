/*
 * Builds a PickFragment for media type 0, without the face-only flag, then lets the owning
 * CFPickMediaFragment add its own arguments. The argument passed to apply is ignored.
 */
package app.camera.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.valtelin.client.component.fragment.CFPickMediaFragment;
import com.valtelin.client.component.fragment.PickFragment;

import java.util.function.Function;

public final class VideoPickFragmentFactory implements Function {
    public final CFPickMediaFragment fragment;

    public VideoPickFragmentFactory(CFPickMediaFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final Object apply(Object obj) {
        CFPickMediaFragment fragment = this.fragment;

        Fragment pickFragment = new PickFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_MEDIA_TYPE", 0);
        pickFragment.setArguments(bundle);

        // Runs after setArguments, so the media type is already in place when the owner adds its
        // arguments.
        fragment.inheritArguments(pickFragment);


        return pickFragment;
    }
}
