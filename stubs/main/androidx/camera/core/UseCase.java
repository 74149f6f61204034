package androidx.camera.core;

/** Stand-in for CameraX's UseCase (CameraX is not served here): the base of the bound use cases. */
public abstract class UseCase {
    Camera camera;

    /** The camera this use case is bound to, or null while unbound. */
    public Camera getCamera() {
        return camera;
    }

    /** Called by the stand-in camera provider when it binds or unbinds this use case. */
    public void setCamera(Camera camera) {
        this.camera = camera;
    }
}
