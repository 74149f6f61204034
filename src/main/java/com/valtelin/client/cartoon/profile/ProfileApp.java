/*
 * At process start, sets shared network client defaults, starts the component holder, installs a
 * face detector on FaceCursor, and tags the logger with device details. onTerminate only checks
 * that the logger instance exists.
 */
package com.valtelin.client.cartoon.profile;

import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import app.miledor.api.MileDorApiBuilder;

import com.valtelin.client.component.fragment.FaceCursor;

import app.core.UiUtils;

import java.util.Objects;

import logging.LogTags;

import app.measurement.Logger;

import app.retina.RetinaDetector;

public class ProfileApp extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        MileDorApiBuilder.defaultBaseUrl = "https://api.backend.example/";
        // One value is used for the connect, read and write timeouts.
        Integer timeout = 600;
        MileDorApiBuilder.defaultConnectTimeout = timeout;
        MileDorApiBuilder.defaultReadTimeout = timeout;
        MileDorApiBuilder.defaultWriteTimeout = timeout;
        MileDorApiBuilder.defaultMaxRequests = 2;
        Log.d(LogTags.TAG, "==GAIA_MAIN==");
        Bundle extras = new Bundle();
        UiUtils.getComponentManager().componentHolder.initialize(this, extras);
        // Fails startup at once if no logger instance exists, before the custom keys below are set
        // on it.
        Objects.requireNonNull(Logger.getInstance());
        FaceCursor.detector = new RetinaDetector();
        Logger.setCustomKey("device", Build.DEVICE);
        int sdkInt = Build.VERSION.SDK_INT;
        Logger.setCustomKey("sdk_int", Integer.toString(sdkInt));
        Logger.setCustomKey("base_os", Build.VERSION.BASE_OS);
        String[] abis = Build.SUPPORTED_ABIS;
        // The first entry is the device's preferred ABI. An empty or null array is recorded as
        // "unknown".
        Logger.setCustomKey("abi", abis != null && abis.length > 0 ? abis[0] : "unknown");
        Logger.setCustomKey("model", Build.MODEL);
        // Build.SOC_MODEL exists only from API 31, so older devices skip this key.
        if (sdkInt >= 31) {
            Logger.setCustomKey("soc_model", Build.SOC_MODEL);
        }
    }

    @Override
    public final void onTerminate() {
        super.onTerminate();
        Objects.requireNonNull(Logger.getInstance());
    }
}
