package com.valtelin.client.cartoon.animation;

import android.util.Log;

import androidx.lifecycle.h_2;
import androidx.lifecycle.k_2;
import androidx.lifecycle.m_2;
import androidx.lifecycle.t_2;

/**
 * Eases the published progress toward a target on a thread that ticks every 16 ms while the
 * lifecycle state is at least STARTED.
 */
public class SmoothProgress implements k_2 {
    public float currentValue = 0, maxValue = 0;
    public long startTime, lastUpdateTime;

    public boolean running = false;
    public t_2<Float> progressData = new t_2<>(0.f);

    public Thread animThread = new Thread(() -> {
        while (true) {
            long nowTime = System.currentTimeMillis();
            float dt = nowTime - lastUpdateTime;
            // Skips the first tick, when lastUpdateTime is 0, and any gap of 5 s or more.
            if (dt > 0 && dt < 5000) {
                // The target is currentValue plus dt/3000, capped at maxValue. A 16 ms tick adds
                // about 0.0053.
                float target = Math.min(currentValue + dt / 3000.f, maxValue);
                float diff = target - progressData.d();
                if (Math.abs(diff) >= 0.001) {
                    // Moves easingFactor (0.1) of the gap per tick. Gaps under 0.001 are left
                    // alone.
                    float newProgress = progressData.d() + diff * this.easingFactor;
                    float clamp = Math.max(Math.min(Math.min(newProgress, maxValue), 1.f), 0.f);
                    progressData.k(clamp);
                }
            }
            lastUpdateTime = nowTime;
            try {
                Thread.sleep(16);
            } catch (InterruptedException e) {
                Log.e("SmoothProgress", "interrupted", e);
            }
            // Checked after the sleep, so one more tick runs after stopping.
            if (!running) {
                break;
            }
        }
    });
    public long durationMs = 500;
    public float easingFactor = 0.1f;

    public final void setProgress(float v) {
        float clamp = Math.max(Math.min(Math.min(v, maxValue), 1.f), 0.f);
        progressData.l(clamp);
    }

    public final void setProgressState(float p, float maxProgress) {
        currentValue = p;
        maxValue = maxProgress;
        progressData.l(p);
        startTime = System.currentTimeMillis();
    }


    @Override
    public final void d(m_2 source, h_2.a_2 event) {
        if (source.b().b() == h_2.b_2.DESTROYED) {
            running = false;
            source.b().c(this);
        } else {
            if (source.b().b().compareTo(h_2.b_2.STARTED) >= 0) {
                running = true;
                if (!animThread.isAlive()) {
                    animThread.start();
                    Log.d("SmoothProgress", "started");
                }
            }
        }
    }
}
