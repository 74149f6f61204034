package com.google.firebase.remoteconfig.internal;

import java.util.Map;

import tasks.TaskResult;

/**
 * Stand-in for Firebase Remote Config's ConfigFetchHandler (Firebase is not served here): only the
 * members the app's listeners touch. Nothing is fetched: a fetch hands back the cached task.
 */
public class ConfigFetchHandler {
    public static final int[] BACKOFF_TIME_DURATIONS_IN_MINUTES = {2, 4, 8, 16, 32, 64, 128, 256};

    public final ConfigMetadataClient frcMetadata;

    public ConfigFetchHandler(ConfigMetadataClient frcMetadata) {
        this.frcMetadata = frcMetadata;
    }

    public TaskResult fetchIfCacheExpiredAndNotThrottled(TaskResult cachedFetchConfigsTask, long minimumFetchIntervalInSeconds, Map<String, String> customFetchHeaders) {
        return cachedFetchConfigsTask;
    }
}
