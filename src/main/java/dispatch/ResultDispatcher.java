/*
 * Shared by CombinedObserver instances. They read the three values and done, the flag that keeps
 * the emitter to one run.
 */
package dispatch;

import androidx.lifecycle.MutableLiveData;

/**
 * Joins three readiness flags; its observers fire the emitter once, when all three hold a value.
 */
public final class ResultDispatcher {
    public final MutableLiveData first;
    public final MutableLiveData second;
    public final MutableLiveData third;
    /**
     * False until the first time all three values are non-null, then true for good.
     */
    public boolean done;

    public ResultDispatcher(MutableLiveData first, MutableLiveData second, MutableLiveData third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
