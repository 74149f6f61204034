package androidx.camera.core;

/** Stand-in for CameraX's SurfaceOutput (CameraX is not served here): only its event type. */
public interface SurfaceOutput {
    /** Something that happened to a SurfaceOutput. */
    abstract class Event {
        public abstract int getEventCode();

        public abstract SurfaceOutput getSurfaceOutput();
    }
}
