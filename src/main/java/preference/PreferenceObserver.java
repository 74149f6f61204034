/*
 * Logs each observed value under the FirstFragment tag; onChanged reads neither the fragment nor
 * the kind.
 */
package preference;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.valtelin.client.cartoon.profile.FirstFragment;

/**
 * Observes the preferences loaded flag for FirstFragment and logs it.
 */
public final class PreferenceObserver implements Observer<Object> {
    public final FirstFragment fragment;
    public final int kind;

    public PreferenceObserver(FirstFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        Log.d("FirstFragment", "preferences loaded:" + value);
    }
}
