package x;

import androidx.lifecycle.LiveData;

/**
 * A stored ad unit id, read through its preference.
 */
public final class f_2 {
    public final LiveData<String> value;

    public f_2(LiveData<String> value) {
        this.value = value;
    }
}
