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
   * The first value reaches setSourceTexture as the texture id. -1 is the id renderAsBitmap
   * rejects as "no image".
   */
  public final int width = -1;
  public final int height = 0;
  public final int rotation = 0;
  public final boolean flipped = false;

  @Override
  public void run() {
    renderer.setSourceTexture(width, height, rotation, flipped);
  }
}
