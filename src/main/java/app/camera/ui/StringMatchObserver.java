package app.camera.ui;

import java.util.Objects;

public final class StringMatchObserver implements androidx.lifecycle.u_2 {
    public final PickPhotoFragment2 fragment;
    public final String expected;

    @Override
    public final void b(Object obj) {
        PickPhotoFragment2 pickPhotoFragment2 = this.fragment;
        String expected = this.expected;
        String value = (String) obj;
        int defaultIndex = PickPhotoFragment2.defaultIndex;
        Objects.requireNonNull(pickPhotoFragment2);
        // A value equal to expected disables the back callback. Any other value, including null,
        // enables it. expected itself must be non-null.
        if (expected.equals(value)) {
            pickPhotoFragment2.backCallback.b(false);
        } else {
            pickPhotoFragment2.backCallback.b(true);
        }
    }

    public StringMatchObserver(PickPhotoFragment2 pickPhotoFragment2, String expected) {
        this.fragment = pickPhotoFragment2;
        this.expected = expected;
    }
}
