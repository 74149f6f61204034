/*
 * Helpers for reading binder call data from a Parcel.
 */
package app.measurement;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelHelper {
    /** A value written with a presence flag before it: null when the flag is 0. */
    public static Object readTyped(Parcel parcel, Parcelable.Creator creator) {
        // Reads an int first; 0 gives null without calling the creator, and any other value reads
        // the object that follows it.
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    /** Every byte of the call must have been read. */
    public static void finishRead(Parcel parcel) {
        // dataAvail counts the bytes not yet read; a call that sent more than was read fails here.
        int left = parcel.dataAvail();
        if (left > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + left);
        }
    }
}
