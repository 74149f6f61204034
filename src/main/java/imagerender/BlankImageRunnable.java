package imagerender;

/**
 * Task to set no image (blank). Runs in the render thread.
 */
public class BlankImageRunnable implements Runnable {
  public final ImageRenderer renderer;

  public BlankImageRunnable(ImageRenderer renderer) {
    this.renderer = renderer;
  }

  /**
   * -1 is the texture id renderAsBitmap rejects as "no image".
   */
  public final int textureId = -1;
  public final int sourceWidth = 0;
  public final int sourceHeight = 0;
  public final boolean ownsTexture = false;

  @Override
  public void run() {
    renderer.setSourceTexture(textureId, sourceWidth, sourceHeight, ownsTexture);
  }
}
