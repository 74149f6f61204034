package libversion;

import android.content.Context;

import mc.d_2;
import mc.f_2;
import mc.w_2;

/** Component factory that creates a LibraryVersion from the Context. */
public final class LibraryVersionComponent implements f_2 {
  public final String libraryName;
  public final LibraryVersionComponents.VersionExtractor<Context> versionExtractor;

  public LibraryVersionComponent(
      String libraryName, LibraryVersionComponents.VersionExtractor<Context> versionExtractor) {
    this.libraryName = libraryName;
    this.versionExtractor = versionExtractor;
  }

  /**
   * Resolves the Context from the container and passes it to the extractor. A null version from
   * the extractor throws NullPointerException here.
   */
  @Override
  public Object d(d_2 container) {
    LibraryVersion libraryVersion =
        new AutoValue_LibraryVersion(
            libraryName, versionExtractor.extract((Context) ((w_2) container).a(Context.class)));
    return libraryVersion;
  }
}
