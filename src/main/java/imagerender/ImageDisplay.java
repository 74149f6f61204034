/*
 * Only names the two modes; it holds no sizing logic of its own.
 */
package imagerender;

/** How an image fills its output. */
public final class ImageDisplay {
  public enum ScaleType {
    /** Covers the whole output, cropping the overflow evenly from both sides. */
    SCALE_ASPECT_FILL,
    /** Fits inside the output, leaving bands where the aspect ratios differ. */
    SCALE_ASPECT_FIT
  }
}
