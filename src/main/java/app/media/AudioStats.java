/*
 * Holds an immutable audio status snapshot made of a state code, an amplitude and an optional
 * error cause. Equality is by value against any AudioStatsBase.
 */
package app.media;

import androidx.annotation.Nullable;

public final class AudioStats extends AudioStatsBase {

    public final int audioState;
    public final double amplitude;
    @Nullable
    public final Throwable errorCause;

    public AudioStats(int audioState, double amplitude, @Nullable Throwable errorCause) {
        this.audioState = audioState;
        this.amplitude = amplitude;
        this.errorCause = errorCause;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AudioStatsBase) {
            AudioStatsBase that = (AudioStatsBase) o;
            // Amplitudes are compared by bit pattern, so NaN equals NaN while 0.0 and -0.0 differ;
            // error causes are compared with equals, and two nulls match.
            return (this.audioState == that.getAudioState())
                    && (Double.doubleToLongBits(this.amplitude)
                            == Double.doubleToLongBits(that.getAmplitude()))
                    && ((this.errorCause == null)
                            ? (that.getErrorCause() == null)
                            : this.errorCause.equals(that.getErrorCause()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field is mixed in by multiplying by 1000003 and then XOR-ing, so instances that are
        // equal under equals hash alike.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.audioState;
        h$ *= 1000003;
        // XOR-ing the high and low halves of the amplitude's 64-bit pattern folds it, and the
        // compound assignment keeps the low 32 bits of the long result.
        h$ ^= (Double.doubleToLongBits(this.amplitude) >>> 32) ^ Double.doubleToLongBits(this.amplitude);
        h$ *= 1000003;
        h$ ^= (this.errorCause == null) ? 0 : this.errorCause.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        // The amplitude is labeled audioAmplitudeInternal in this text, not by its field name.
        return "AudioStats{"
                + "audioState=" + audioState + ", "
                + "audioAmplitudeInternal=" + amplitude + ", "
                + "errorCause=" + errorCause
                + "}";
    }

    @Override
    public int getAudioState() {
        return audioState;
    }

    @Override
    public double getAmplitude() {
        return amplitude;
    }

    @Nullable
    @Override
    public Throwable getErrorCause() {
        return errorCause;
    }

}
