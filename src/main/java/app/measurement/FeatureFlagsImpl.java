/*
 * Empty implementation of the measurement feature flags.
 */
package app.measurement;

public final class FeatureFlagsImpl implements FeatureFlags {
}
