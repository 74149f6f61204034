/*
 * Observes a Boolean LiveData and, on a true value, hands the current error of the fragment's
 * theme list model to the callback, cast to Throwable. Null and false are ignored.
 */
package app.callbacks;

import androidx.lifecycle.Observer;

import app.async.Callback;

import com.valtelin.client.cartoon.profile.RequestingFragment;

import java.util.Objects;

public final class ErrorOnFalseObserver implements Observer {
    public final RequestingFragment fragment;

    public final Callback callback;

    public ErrorOnFalseObserver(RequestingFragment fragment, Callback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object value) {
        RequestingFragment requestingFragment = this.fragment;
        Boolean failed = (Boolean) value;
        Objects.requireNonNull(requestingFragment);
        // Only Boolean.TRUE gets past this check.
        if (failed != null && !failed.equals(Boolean.FALSE)) {
            callback.onResult((Throwable) requestingFragment.themeListModel.error.getValue());
        }
    }
}
