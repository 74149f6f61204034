/*
 * Binder stub that registers itself under its descriptor and checks that descriptor on every
 * app-level call before a subclass handles it.
 */
package app.measurement;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A binder stub under one interface descriptor. Calls past the system range are checked against
 * the descriptor and handed to onTransact(code, data, reply).
 */
public abstract class BaseStub extends Binder implements IInterface {
    public final String descriptor;

    public BaseStub(String descriptor) {
        this.descriptor = descriptor;
        // Registers this object as the local interface, so a caller in the same process gets it
        // back directly.
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above the app range, such as the interface query, go to Binder's own handling
        // without a descriptor check.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        // Throws SecurityException when the caller wrote a different interface token, so
        // onTransact(code, data, reply) sees only matching calls.
        data.enforceInterface(descriptor);
        return onTransact(code, data, reply);
    }

    public abstract boolean onTransact(int code, Parcel data, Parcel reply) throws RemoteException;
}
