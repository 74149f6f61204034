/*
 * Glide cache key made from a single string that can also travel in a Parcel. equals, hashCode and
 * updateDiskCacheKey use only that string, so instances with equal strings stand for the same
 * cached result.
 */
package app.cartoon.glide;

import android.os.Parcel;
import android.os.Parcelable;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class ToonNetSignature implements Key, Parcelable {
    /**
     * Rebuilds an instance through the Parcel constructor, which reads back the one string
     * writeToParcel writes, so the two must change together.
     */
    public static final Parcelable.Creator<ToonNetSignature> CREATOR;
    public static ToonNetSignature instance;
    public String signature;

    public ToonNetSignature(String signature) {
        this.signature = signature;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof ToonNetSignature) {
            // A null signature, which readString can return, makes equals, hashCode and
            // updateDiskCacheKey throw NullPointerException.
            return this.signature.equals(((ToonNetSignature) obj).signature);
        }
        return false;
    }

    public final int hashCode() {
        return this.signature.hashCode();
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(this.signature.getBytes(Key.CHARSET));
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.signature);
    }

    public final String toString() {
        return "GModelToonNetSignature{object=" + this.signature + '}';
    }

    static {
        Parcelable.Creator<ToonNetSignature> creator = new Parcelable.Creator<ToonNetSignature>() {
            @Override
            public final ToonNetSignature createFromParcel(Parcel parcel) {
                return new ToonNetSignature(parcel);
            }

            @Override
            public final ToonNetSignature[] newArray(int size) {
                return new ToonNetSignature[size];
            }
        };
        CREATOR = creator;
    }

    public ToonNetSignature(Parcel parcel) {
        this.signature = parcel.readString();
    }
}
