package androidx.camera.core.impl;

/** Stand-in for CameraX's TagBundle (CameraX is not served here): the tags attached to a capture. */
public class TagBundle {
}
