/*
 * Eases a progress value between 0 and 1 toward a target that grows with time, and publishes it
 * through progressData. A background thread ticks about every 16 ms while running, moving the
 * published value easingFactor of the way to the target, capped at maxValue. Lifecycle events
 * start the thread once the owner reaches STARTED, and stop it and unregister on DESTROYED.
 * setProgressState sets the base, cap and start time that the target is worked out from.
 */
package com.valtelin.client.cartoon.animation;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

public class SmoothProgress implements LifecycleEventObserver {
    public float currentValue = 0, maxValue = 0;
    public long startTime, lastUpdateTime;

    public boolean running = false;
    public MutableLiveData<Float> progressData = new MutableLiveData<>(0.f);

    public Thread animThread = new Thread(() -> {
        while (true) {
            long nowTime = System.currentTimeMillis();
            float dt = nowTime - lastUpdateTime;
            // Skips the first tick, where lastUpdateTime is still 0, and any tick where the clock
            // hasn't moved or more than 5 s passed since the previous one.
            if (dt > 0 && dt < 5000) {
                // The target is currentValue plus the time since startTime over 3000 ms, capped at
                // maxValue, so it climbs by about 0.33 a second.
                float target = Math.min(currentValue + (nowTime - startTime) / 3000.f, maxValue);
                float diff = target - progressData.getValue();
                // Stops posting once the shown value is within 0.001 of the target.
                if (Math.abs(diff) >= 0.001) {
                    // Example: with target 0.5, shown value 0.3 and easingFactor 0.1, the value
                    // becomes 0.32, so the gap shrinks by a tenth each tick.
                    float newProgress = progressData.getValue() + diff * this.easingFactor;
                    float clamp = Math.max(Math.min(Math.min(newProgress, maxValue), 1.f), 0.f);
                    // postValue because this runs on the background thread, whereas setProgress
                    // and setProgressState use setValue and must be called on the main thread.
                    progressData.postValue(clamp);
                }
            }
            lastUpdateTime = nowTime;
            try {
                Thread.sleep(16);
            } catch (InterruptedException e) {
                Log.e("SmoothProgress", "interrupted", e);
            }
            // Checked after the sleep, so a stopped thread still finishes the iteration it is in.
            if (!running) {
                break;
            }
        }
    });
    public long durationMs = 500;
    /**
     * Fraction of the remaining gap closed per tick.
     */
    public float easingFactor = 0.1f;

    public final void setProgress(float v) {
        // Capped at the smaller of maxValue and 1; e.g. with maxValue 0.8, setProgress(0.9)
        // publishes 0.8, and with the default maxValue of 0 it publishes 0.
        float clamp = Math.max(Math.min(Math.min(v, maxValue), 1.f), 0.f);
        progressData.setValue(clamp);
    }

    public final void setProgressState(float p, float maxProgress) {
        currentValue = p;
        maxValue = maxProgress;
        // Published as given, without the clamp that setProgress applies.
        progressData.setValue(p);
        // Resetting startTime restarts the time-based target from p.
        startTime = System.currentTimeMillis();
    }

    /**
     * Moves the band the progress eases within, without jumping: from is the new base, to the cap.
     */
    public final void setRange(float from, float to) {
        // startTime isn't reset, so the target becomes from plus the time already elapsed since
        // setProgressState.
        currentValue = from;
        maxValue = to;
    }


    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (source.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            running = false;
            source.getLifecycle().removeObserver(this);
        } else {
            if (source.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
                running = true;
                if (!animThread.isAlive()) {
                    animThread.start();
                    Log.d("SmoothProgress", "started");
                }
            }
        }
    }
}
