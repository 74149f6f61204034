/*
 * A layer draws itself onto the canvas it is given for each frame.
 */
package drawing;

import android.graphics.Canvas;

/**
 * One layer that CanvasAnimateTextureView draws on every frame, from its render thread.
 */
public interface CanvasLayer {
    void draw(Canvas canvas);
}
