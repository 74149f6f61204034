package ads.core;

/**
 * The media (image or video) a native ad shows in its media view.
 */
public interface MediaViewContent {
}
