package imagerender;

import android.content.Context;

import com.bumptech.glide.c_2;
import com.bumptech.glide.h_2;

/**
 * A Glide module that registers no components.
 */
public class NoOpGlideModule extends k5.d_2 {
  /**
   * Empty body, so the registry passed in is left unchanged.
   */
  @Override
  public void b(Context context, c_2 glide, h_2 registry) {}
}
