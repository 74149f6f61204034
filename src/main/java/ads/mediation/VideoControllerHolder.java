package ads.mediation;

import ads.video.VideoController;

/**
 * Allows access to a {@link VideoController}.
 */
public interface VideoControllerHolder {
  VideoController getVideoController();
}
