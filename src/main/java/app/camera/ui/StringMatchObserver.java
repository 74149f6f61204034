/*
 * Sets the fragment's back callback from an observed string. A string equal to the expected value
 * disables the callback, and any other string enables it.
 */
package app.camera.ui;

import java.util.Objects;

public final class StringMatchObserver implements androidx.lifecycle.Observer {
    public final PickPhotoFragment2 fragment;
    public final String expected;

    @Override
    public final void onChanged(Object obj) {
        PickPhotoFragment2 pickPhotoFragment2 = this.fragment;
        String expected = this.expected;
        String value = (String) obj;
        Objects.requireNonNull(pickPhotoFragment2);
        // A null value is not equal to expected, so it enables the callback. A null expected would
        // throw here.
        if (expected.equals(value)) {
            pickPhotoFragment2.backCallback.setEnabled(false);
        } else {
            pickPhotoFragment2.backCallback.setEnabled(true);
        }
    }

    public StringMatchObserver(PickPhotoFragment2 pickPhotoFragment2, String expected) {
        this.fragment = pickPhotoFragment2;
        this.expected = expected;
    }
}
