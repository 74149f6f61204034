/*
 * Wraps an output URI in an immutable value whose equality and hash depend only on that URI,
 * comparing against any OutputResultsBase.
 */
package app.media;

import android.net.Uri;

public final class OutputResults extends OutputResultsBase {

    public final Uri outputUri;

    public OutputResults(Uri outputUri) {
        this.outputUri = outputUri;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof OutputResultsBase) {
            OutputResultsBase that = (OutputResultsBase) o;
            // outputUri is dereferenced here and in hashCode, so a null URI throws
            // NullPointerException in both.
            return this.outputUri.equals(that.getOutputUri());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.outputUri.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        return "OutputResults{"
                + "outputUri=" + outputUri
                + "}";
    }

    @Override
    public Uri getOutputUri() {
        return outputUri;
    }

}
