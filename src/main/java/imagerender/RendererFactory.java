/*
 * Callable that creates an EGL core and wraps it in an ImageRenderer on whichever thread calls it;
 * create runs it on the render thread.
 */
package imagerender;

import android.os.Handler;

import java.util.concurrent.Callable;

import egl.EglCore;

public class RendererFactory implements Callable<ImageRenderer> {
  public final Handler handler;
  public final EglCore.SharedContext sharedContext = null;

  public RendererFactory(Handler handler) {
    this.handler = handler;
  }

  @Override
  public ImageRenderer call() throws Exception {
    EglCore eglCore =
        sharedContext == null
            ? EglCore.create(null, EglCore.CONFIG_DEFAULT)
            : EglCore.create(sharedContext, EglCore.CONFIG_SHARED);
    // The constructor makes the context current on this thread.
    return new ImageRenderer(handler, eglCore);

  }
}
