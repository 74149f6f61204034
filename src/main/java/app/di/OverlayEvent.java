package app.di;

/** Ads-SDK internal, reached by no screen: an overlay event. */
public class OverlayEvent {
}
