/*
 * Stores a fallback quality and an integer fallback rule as an immutable value. It equals any
 * RuleStrategyBase that carries the same pair.
 */
package app.media;

import androidx.camera.video.Quality;

import java.util.Objects;

public final class RuleStrategy extends FallbackStrategy.RuleStrategyBase {

    public final Quality fallbackQuality;
    public final int fallbackRule;

    public RuleStrategy(Quality fallbackQuality, int fallbackRule) {
        // Null is refused in the only place fallbackQuality is set, so equals, hashCode and
        // toString can use it freely.
        Objects.requireNonNull(fallbackQuality, "Null fallbackQuality");
        this.fallbackQuality = fallbackQuality;
        this.fallbackRule = fallbackRule;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof FallbackStrategy.RuleStrategyBase) {
            FallbackStrategy.RuleStrategyBase that = (FallbackStrategy.RuleStrategyBase) o;
            // Compares through the other object's getters, so other RuleStrategyBase
            // implementations match on the same two values.
            return this.fallbackQuality.equals(that.getFallbackQuality())
                    && (this.fallbackRule == that.getFallbackRule());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplies by 1000003 before XOR-ing each field, quality first, so field order affects
        // the hash.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.fallbackQuality.hashCode();
        h$ *= 1000003;
        h$ ^= this.fallbackRule;
        return h$;
    }

    @Override
    public String toString() {
        return "RuleStrategy{"
                + "fallbackQuality=" + fallbackQuality + ", "
                + "fallbackRule=" + fallbackRule
                + "}";
    }

    @Override
    public Quality getFallbackQuality() {
        return fallbackQuality;
    }

    @Override
    public int getFallbackRule() {
        return fallbackRule;
    }

}
