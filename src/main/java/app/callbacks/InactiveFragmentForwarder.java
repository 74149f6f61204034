/*
 * Observer that passes each non-null String it receives on to liveData, but only while
 * fragment.expanded is false; ActiveFragmentForwarder applies the opposite test.
 */
package app.callbacks;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.valtelin.client.cartoon.profile.FirstFragment;

import java.util.Objects;

public final class InactiveFragmentForwarder implements Observer {
    public final FirstFragment fragment;

    public final MutableLiveData liveData;

    public InactiveFragmentForwarder(final FirstFragment fragment, final MutableLiveData liveData) {
        this.fragment = fragment;
        this.liveData = liveData;
    }

    @Override
    public final void onChanged(Object o) {
        String path = (String) o;
        // A null fragment throws NullPointerException here before the value is even checked.
        Objects.requireNonNull(fragment);
        if ((path != null)) {
            if (!fragment.expanded) {
                liveData.setValue(path);
            }
        }
    }
}
