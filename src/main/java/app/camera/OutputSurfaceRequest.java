/*
 * Only a home for the listener interface and the Info type, which has no members; nothing here
 * holds or sends info.
 */
package app.camera;

/**
 * A camera output surface request, reduced to what its task code uses: the listener told of new
 * output info.
 */
public final class OutputSurfaceRequest {
    public interface InfoListener {
        void onInfoUpdate(Info info);
    }

    /**
     * Output info of a request.
     */
    public static final class Info {
    }
}
