/*
 * Glide library module whose registerComponents leaves the registry untouched, adding no loaders,
 * decoders or encoders.
 */
package imagerender;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.LibraryGlideModule;

/**
 * A Glide module that registers no components.
 */
public class NoOpGlideModule extends LibraryGlideModule {
  @Override
  public void registerComponents(Context context, Glide glide, Registry registry) {}
}
