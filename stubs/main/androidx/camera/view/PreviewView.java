package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.camera.core.MeteringPointFactory;
import androidx.camera.core.Preview;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * Stand-in for CameraX's PreviewView (CameraX is not served here): only the members the app calls.
 * It shows the stand-in camera's picture, cropped to fill the view.
 */
public class PreviewView extends FrameLayout {
    private final ImageView image;
    private final MutableLiveData<StreamState> streamState = new MutableLiveData<>(StreamState.IDLE);

    public PreviewView(Context context) {
        this(context, null);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Both modes draw the same picture here. */
    public void setImplementationMode(ImplementationMode mode) {
    }

    public ScaleType getScaleType() {
        return ScaleType.FILL_CENTER;
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return request -> post(() -> {
            image.setImageBitmap(request.getFrame());
            // Only ever moves to STREAMING; CameraX's PreviewView goes back to IDLE when the
            // stream stops.
            streamState.setValue(StreamState.STREAMING);
        });
    }

    public LiveData<StreamState> getPreviewStreamState() {
        return streamState;
    }

    /** The picture shown, or null before the camera streams or when it has no picture. */
    public Bitmap getBitmap() {
        // Gives the shown bitmap itself, where CameraX's PreviewView returns a new capture.
        return image.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) image.getDrawable()).getBitmap() : null;
    }

    public MeteringPointFactory getMeteringPointFactory() {
        return new MeteringPointFactory();
    }

    public enum StreamState {
        IDLE, STREAMING
    }

    public enum ImplementationMode {
        PERFORMANCE, COMPATIBLE
    }

    public enum ScaleType {
        FILL_CENTER
    }
}
