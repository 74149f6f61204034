/*
 * A registry contract whose single method accepts a RegistrableComponent.
 */
package app.di;

/** Ads-SDK internal, reached by no screen: a registry of components. */
public interface ComponentRegistry {
    void register(RegistrableComponent component);
}
