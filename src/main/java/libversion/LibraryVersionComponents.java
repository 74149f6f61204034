package libversion;

import android.content.Context;

import mc.b_2;
import mc.c_2;
import mc.m_2;

/** Components for LibraryVersion. */
public final class LibraryVersionComponents {
  /** An Extractor which determines the current version of the library. */
  public interface VersionExtractor<T> {
    /** Collapse the T to the library's version information */
    String extract(T t);
  }

  /** Builds a component that provides the given library version. */
  public static c_2<?> of(String libraryName, String version) {
    // Null name or version fails here, while the component is being built, not later when it is
    // resolved.
    AutoValue_LibraryVersion libraryVersion = new AutoValue_LibraryVersion(libraryName, version);
    c_2.b_2 builder = c_2.a(LibraryVersion.class);
    // Both factories set e to 1 and register under LibraryVersion.class.
    builder.e = 1;
    builder.f = new b_2(libraryVersion);
    return builder.b();
  }

  /** Builds a component whose version is extracted from the Context. */
  public static c_2<?> ofContext(
      final String libraryName, final VersionExtractor<Context> versionExtractor) {
    c_2.b_2 builder = c_2.a(LibraryVersion.class);
    builder.e = 1;
    // Context is declared because LibraryVersionComponent looks it up from the container.
    builder.a(m_2.c(Context.class));
    builder.f = new LibraryVersionComponent(libraryName, versionExtractor);
    return builder.b();
  }
}
