/*
 * Carries one int through a Parcel. writeToParcel writes it and the Parcel constructor, reached
 * through CREATOR, reads it back, so both sides must keep this single-int layout.
 */
package app.drawable;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableState implements Parcelable {
    /**
     * This starting value is kept only by the no-argument constructor; reading from a parcel
     * replaces it.
     */
    public int value = 2324628;

    public ParcelableState() {
    }

    public ParcelableState(Parcel parcel) {
        value = parcel.readInt();
    }

    public static final Creator<ParcelableState> CREATOR = new Creator<ParcelableState>() {
        @Override
        public ParcelableState createFromParcel(Parcel in) {
            return new ParcelableState(in);
        }

        @Override
        public ParcelableState[] newArray(int size) {
            return new ParcelableState[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(value);
    }
}
