/*
 * Inflates camera_fragment without attaching it to its parent and looks up its views once. Several
 * views are exposed under two or three names, so both camera screens can share one binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.camera.view.PreviewView;

import app.camera.ui.ShutterButton;

import com.valtelin.client.cartoon.profile.p3d.R;

/**
 * Views of layout camera_fragment. Both camera screens use it: the older one names the shutter
 * captureButton and sweepView, the gallery button galleryButton, and its second photo button
 * closeButton (the panel's action button, which takes a photo there too).
 */
public final class CameraFragmentBinding {
    public final View root;
    public final PreviewView previewView;
    public final View coverView;
    public final View permissionView;
    public final View actionButton;
    public final View closeButton;
    public final View backButton;
    public final View galleryButton;
    public final View flipButton;
    public final ShutterButton shutterButton;
    public final ShutterButton captureButton;
    public final ShutterButton sweepView;

    private CameraFragmentBinding(View root) {
        this.root = root;
        this.previewView = root.findViewById(R.id.preview_view);
        this.coverView = root.findViewById(R.id.cover_view);
        this.permissionView = root.findViewById(R.id.permission_view);
        // actionButton and closeButton are the same view. A view keeps one click listener, so a
        // listener set through either name replaces one set through the other.
        this.actionButton = this.closeButton = root.findViewById(R.id.action_button);
        // backButton and galleryButton are likewise one view with one click listener.
        this.backButton = this.galleryButton = root.findViewById(R.id.back_button);
        this.flipButton = root.findViewById(R.id.flip_button);
        // Three names for one ShutterButton; any state a screen sets through one name shows
        // through the other two.
        this.shutterButton = this.captureButton = this.sweepView = root.findViewById(R.id.shutter_button);
    }

    public static CameraFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the caller must add root to the parent itself.
        return new CameraFragmentBinding(inflater.inflate(R.layout.camera_fragment, parent, false));
    }
}
