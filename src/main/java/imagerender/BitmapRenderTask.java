/*
 * Callable that renders the current source texture through a filter into a Bitmap at the source's
 * own size.
 */
package imagerender;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

import filter.ImageFilter;

public class BitmapRenderTask implements Callable<Bitmap> {
  public final ImageFilter source;
  public final ImageRenderer renderer;

  public BitmapRenderTask(ImageRenderer renderer, ImageFilter source) {
    this.renderer = renderer;
    this.source = source;
  }

  /**
   * The size is read when call runs, not at construction; with no image set, renderAsBitmap
   * throws.
   */
  @Override
  public Bitmap call() throws Exception {
    // Render at the source image's size
    return ImageRenderer.renderAsBitmap(
        renderer, source, renderer.sourceWidth, renderer.sourceHeight);
  }
}
