/*
 * Base for where a finished recording was written.
 */
package app.media;

import android.net.Uri;

/**
 * Where a finished recording was written.
 */
public abstract class OutputResultsBase {
    public abstract Uri getOutputUri();
}
