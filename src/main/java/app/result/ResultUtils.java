/*
 * Gets a ResultInfo from a ResultSource by casting the object it creates.
 */
package app.result;

public final class ResultUtils {
    /** The information the source creates. */
    public static ResultInfo getInfo(ResultSource source) {
        return (ResultInfo) source.createCombinedResult();
    }
}
