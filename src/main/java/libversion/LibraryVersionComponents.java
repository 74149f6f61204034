package libversion;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

/** Components for LibraryVersion. */
public final class LibraryVersionComponents {
  /** An Extractor which determines the current version of the library. */
  public interface VersionExtractor<T> {
    /** Collapse the T to the library's version information */
    String extract(T t);
  }

  /** Builds a component that provides the given library version. */
  public static Component<?> of(String libraryName, String version) {
    // Null name or version fails here, while the component is being built, not later when it is
    // resolved.
    AutoValue_LibraryVersion libraryVersion = new AutoValue_LibraryVersion(libraryName, version);
    Component.Builder builder = Component.intoSetBuilder(LibraryVersion.class);
    // Both factories go into the set registered under LibraryVersion.class.
    builder.factory(container -> libraryVersion);
    return builder.build();
  }

  /** Builds a component whose version is extracted from the Context. */
  public static Component<?> ofContext(
      final String libraryName, final VersionExtractor<Context> versionExtractor) {
    Component.Builder builder = Component.intoSetBuilder(LibraryVersion.class);
    // Context is declared because LibraryVersionComponent looks it up from the container.
    builder.add(Dependency.required(Context.class));
    builder.factory(new LibraryVersionComponent(libraryName, versionExtractor));
    return builder.build();
  }
}
