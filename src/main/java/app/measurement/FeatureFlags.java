package app.measurement;

/** The measurement feature flags. */
public interface FeatureFlags {
}
