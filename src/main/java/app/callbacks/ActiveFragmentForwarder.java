/*
 * Observer that passes each non-null String it receives on to liveData, but only while
 * fragment.expanded is true; InactiveFragmentForwarder applies the opposite test.
 */
package app.callbacks;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.valtelin.client.cartoon.profile.FirstFragment;

import java.util.Objects;

public final class ActiveFragmentForwarder implements Observer {
    public final FirstFragment fragment;

    public final MutableLiveData liveData;

    public ActiveFragmentForwarder(final FirstFragment fragment, final MutableLiveData liveData) {
        this.fragment = fragment;
        this.liveData = liveData;
    }

    @Override
    public final void onChanged(Object o) {
        String path = (String) o;
        // Throws NullPointerException when built with a null fragment, even when the value is
        // null.
        Objects.requireNonNull(fragment);
        if ((path != null)) {
            if (fragment.expanded) {
                liveData.setValue(path);
            }
        }
    }
}
