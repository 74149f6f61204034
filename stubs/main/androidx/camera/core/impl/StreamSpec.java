package androidx.camera.core.impl;

/** Stand-in for CameraX's StreamSpec (CameraX is not served here): the stream a use case gets. */
public final class StreamSpec {
}
