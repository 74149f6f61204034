/*
 * Wraps a LiveData string so holders can observe the id's current value.
 */
package x;

import androidx.lifecycle.LiveData;

/**
 * A stored ad unit id, read through its preference.
 */
public final class AdUnitId {
    public final LiveData<String> value;

    public AdUnitId(LiveData<String> value) {
        this.value = value;
    }
}
