package hb;

/** Ads-SDK internal, reached by no screen: state shared by the ads tasks. */
public final class AdsTaskState {
}
