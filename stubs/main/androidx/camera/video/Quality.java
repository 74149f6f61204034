package androidx.camera.video;

/** Stand-in for CameraX's Quality (CameraX is not served here): only the values the app names. */
public final class Quality {
    public static final Quality FHD = new Quality();
    public static final Quality HD = new Quality();
    public static final Quality SD = new Quality();

    private Quality() {
    }
}
