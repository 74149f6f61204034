/*
 * Describes a video quality fallback as a quality plus a rule.
 */
package app.media;

import androidx.camera.video.Quality;

/**
 * How to fall back when the wanted quality is not supported: a quality and a rule relative to it.
 */
public final class FallbackStrategy {
    /**
     * Base for a fallback rule: a quality and an int rule relative to it.
     */
    public abstract static class RuleStrategyBase {
        public abstract Quality getFallbackQuality();

        public abstract int getFallbackRule();
    }
}
