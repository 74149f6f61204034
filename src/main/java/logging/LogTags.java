/*
 * A single string constant shared wherever this tag is referenced.
 */
package logging;

public final class LogTags {
    public static final String TAG = "ProfileApp";
}
