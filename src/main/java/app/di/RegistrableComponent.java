package app.di;

/** Ads-SDK internal, reached by no screen: a component a registry takes. */
public interface RegistrableComponent {
}
