/*
 * Runs a background loop that draws a queue of layers, in order, onto this TextureView's canvas at
 * about frameRate frames per second. The surface callbacks drive the loop:
 * onSurfaceTextureAvailable sets running and starts the thread, and onSurfaceTextureDestroyed or
 * onDetachedFromWindow clears running to end it. drawLock is held for each frame's pass over the
 * layers and while detaching, so detaching waits for a frame that is mid-draw.
 */
package com.valtelin.client.cartoon.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.TextureView;
import android.view.View;

import java.util.concurrent.ConcurrentLinkedQueue;

import drawing.CanvasLayer;

public class CanvasAnimateTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    /**
     * Frames per second, read once when the surface becomes available, so changing it later
     * doesn't affect a loop already running; at 30 each frame gets 1000/30, about 33.3 ms.
     */
    public float frameRate = 30;
    public boolean running = false;
    public Object drawLock = new Object();

    /**
     * Drawn in insertion order every frame; the concurrent queue lets addLayer run on any thread
     * while the render thread iterates it.
     */
    public ConcurrentLinkedQueue<CanvasLayer> layers = new ConcurrentLinkedQueue<>();

    public CanvasAnimateTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }
    /**
     * Starts at 0, so on the first frame the remaining time is negative and the loop doesn't
     * sleep.
     */
    public long lastFrameTime = 0;

    public final void addLayer(CanvasLayer anim) {
        layers.add(anim);
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        float sleep = 1000.0F / frameRate;
        // Render loop: draw every layer, then wait out the rest of the frame interval
        Thread renderThread = new Thread(() -> {
            while (running && isAvailable()) {
                Canvas canvas = this.lockCanvas();
                try {
                    synchronized (drawLock) {
                        for (CanvasLayer layer : layers) {
                            // Checked before each layer so a stop request cuts the current pass
                            // short.
                            if (!running) {
                                break;
                            }
                            layer.draw(canvas);
                        }
                    }
                } catch (Throwable e) {
                    Log.e("CanvasAnimateTextureView", "draw error", e);
                }
                // Example: at 33.3 ms per frame with 20 ms gone since the last frame, it sleeps 13
                // ms; if drawing took longer than the interval, it doesn't sleep.
                float remaining = sleep - (System.currentTimeMillis() - lastFrameTime);
                if (remaining > 0.f) {
                    try {
                        Thread.sleep((long) remaining);
                    } catch (InterruptedException e) {
                        throw new IllegalStateException("can not sleep");
                    }
                }
                lastFrameTime = System.currentTimeMillis();
                if (running) {
                    this.unlockCanvasAndPost(canvas);
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Log.d("CanvasAnimateTextureView", "surfacereleased: " + surface.isReleased());
            }
            // onSurfaceTextureDestroyed returns false, which under the TextureView contract leaves
            // releasing the SurfaceTexture to the app, so the thread releases it once the loop
            // exits.
            surface.release();
        });
        // Set before the thread starts so the loop's first check sees true.
        running = true;
        renderThread.start();
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Log.d("CanvasAnimateTextureView", "onSurfaceTextureSizeChanged " + surface + " w:" + width + " h:" + height);
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Log.d("CanvasAnimateTextureView", "onSurfaceTextureDestroyed");
        running = false;
        return false;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public final void onDetachedFromWindow() {
        synchronized (drawLock) {
            super.onDetachedFromWindow();
            running = false;
            Log.d("CanvasAnimateTextureView", "onDetachedFromWindow");
        }
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        Log.d("CanvasAnimateTextureView", "onVisibleChanged");
    }
}
