/*
 * Abstract reading of audio state, amplitude and an optional error.
 */
package app.media;

import androidx.annotation.Nullable;

/**
 * One audio reading: the audio state, the amplitude and the error that stopped audio, if any.
 */
public abstract class AudioStatsBase {
    public abstract int getAudioState();

    public abstract double getAmplitude();

    @Nullable
    public abstract Throwable getErrorCause();
}
