/*
 * The measurement service calls, each of which may fail with RemoteException across the binder.
 */
package app.measurement;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/** The measurement service the tasks call. */
public interface MeasurementService {
    /**
     * timestamp comes from the caller; MeasurementTask stamps it when the task is created.
     */
    void logEvent(String name, String origin, Bundle params, boolean enabled, boolean internal, long timestamp) throws RemoteException;

    void setUserProperty(String name, String origin, IObjectWrapper value, boolean active, long timestamp) throws RemoteException;
}
