/*
 * Declares one callback that receives a RegistrableComponent to register.
 */
package app.di;

/** Ads-SDK internal, reached by no screen: takes a component to register. */
public interface ComponentRegistrar {
    void register(RegistrableComponent component);
}
