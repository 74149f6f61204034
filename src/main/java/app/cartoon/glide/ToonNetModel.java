/*
 * Cache key and request description for one styling call, pairing a FaceInput with a sub-style id.
 */
package app.cartoon.glide;

import java.util.Objects;

/**
 * The model of one styling request: the face to send and the sub-style id to apply. Glide keys
 * the request on it, so two models are equal only for the same face input and the same id.
 */
public final class ToonNetModel {
    public final FaceInput faceInput;
    public final String styleId;

    public ToonNetModel(FaceInput faceInput, String styleId) {
        this.faceInput = faceInput;
        this.styleId = styleId;
    }

    @Override
    public final boolean equals(Object obj) {
        // faceInput is compared by reference, so the same picture picked twice gives two models
        // that are not equal.
        return obj instanceof ToonNetModel && faceInput == ((ToonNetModel) obj).faceInput
                && styleId.equals(((ToonNetModel) obj).styleId);
    }

    @Override
    public final int hashCode() {
        // FaceInput keeps Object's hashCode, so hashing is by identity, which is consistent with
        // equals.
        return Objects.hash(faceInput, styleId);
    }

    @Override
    public final String toString() {
        // This text appears in the fetcher's "start call" log line.
        return "ToonNetModel{" + faceInput + ", " + styleId + '}';
    }
}
