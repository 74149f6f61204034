package ads.video;

/**
 * Controls the video of an ad.
 */
public interface VideoController {
}
