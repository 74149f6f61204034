package se;

/** Analytics-SDK internal, reached by no screen: a settings contribution to the hub. */
public final class HubSettings {
}
