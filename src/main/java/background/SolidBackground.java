/*
 * A Parcelable holding one ARGB color int. writeToParcel and CREATOR write and read only that int,
 * so the parcel layout is that single field.
 */
package background;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A background of one flat color (ARGB).
 */
public final class SolidBackground implements Parcelable {
    public final int color;

    public SolidBackground(int color) {
        this.color = color;
    }

    @Override
    public int describeContents() {
        // Nothing here holds a file descriptor, so no special content flags are needed.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(color);
    }

    public static final Creator<SolidBackground> CREATOR = new Creator<SolidBackground>() {
        @Override
        public SolidBackground createFromParcel(Parcel source) {
            // Reads back the one int that writeToParcel wrote; adding a field means updating both
            // sides in the same order.
            return new SolidBackground(source.readInt());
        }

        @Override
        public SolidBackground[] newArray(int size) {
            return new SolidBackground[size];
        }
    };
}
