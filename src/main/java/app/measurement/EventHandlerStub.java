/*
 * Receives incoming binder calls and dispatches them to the EventHandler methods that a subclass
 * implements. Code 1 unpacks an event and calls onEvent, code 2 returns the result of
 * getSessionNumber, and any other code is declined by returning false.
 */
package app.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 事件处理子
 */
public abstract class EventHandlerStub extends BaseStub implements EventHandler {
    public EventHandlerStub() {
        super("com.google.android.gms.measurement.api.internal.IEventHandlerProxy");
    }

    @Override
    public final boolean onTransact(int code, Parcel parcel, Parcel out) throws RemoteException {
        if (code != 1) {
            if (code != 2) {
                return false;
            }
            int sessionNumber = getSessionNumber();
            out.writeNoException();
            out.writeInt(sessionNumber);
        } else {
            // Fields are read in the order the caller wrote them: two strings, an optional typed
            // Bundle, then a long. Changing this order would corrupt every value read after it.
            String eventName = parcel.readString();
            String params = parcel.readString();
            Bundle bundle = (Bundle) ParcelHelper.readTyped(parcel, Bundle.CREATOR);
            long timestamp = parcel.readLong();

            ParcelHelper.finishRead(parcel);
            onEvent(eventName, params, bundle, timestamp);
            out.writeNoException();
        }
        return true;
    }
}
