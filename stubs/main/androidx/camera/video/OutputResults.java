package androidx.camera.video;

import android.net.Uri;

/** Stand-in for CameraX's OutputResults (CameraX is not served here): where a finished recording went. */
public final class OutputResults {
    private final Uri outputUri;

    OutputResults(Uri outputUri) {
        this.outputUri = outputUri;
    }

    public Uri getOutputUri() {
        return outputUri;
    }
}
