/*
 * Callable that renders the current source texture through a filter into a Bitmap of a size fixed
 * at construction.
 */
package imagerender;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

import filter.ImageFilter;

public class RenderBitmapTask implements Callable<Bitmap> {
  public final int width;
  public final ImageFilter source;
  public final int height;
  public final ImageRenderer renderer;

  public RenderBitmapTask(ImageRenderer renderer, ImageFilter source, int width, int height) {
    this.renderer = renderer;
    this.source = source;
    this.width = width;
    this.height = height;
  }

  @Override
  public Bitmap call() throws Exception {
    // A non-positive width or height makes renderAsBitmap throw IllegalArgumentException.
    return ImageRenderer.renderAsBitmap(renderer, source, width, height);
  }
}
