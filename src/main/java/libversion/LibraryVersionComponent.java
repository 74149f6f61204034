/*
 * Component factory that builds a LibraryVersion from the fixed name and a version the extractor
 * derives from the container's Context.
 */
package libversion;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/** Component factory that creates a LibraryVersion from the Context. */
public final class LibraryVersionComponent implements ComponentFactory {
  public final String libraryName;
  public final LibraryVersionComponents.VersionExtractor<Context> versionExtractor;

  public LibraryVersionComponent(
      String libraryName, LibraryVersionComponents.VersionExtractor<Context> versionExtractor) {
    this.libraryName = libraryName;
    this.versionExtractor = versionExtractor;
  }

  @Override
  public Object create(ComponentContainer container) {
    // container here is the Firebase ComponentContainer, not the class of that name in this
    // package; a null extracted version makes the value constructor throw.
    LibraryVersion libraryVersion =
        new AutoValue_LibraryVersion(
            libraryName, versionExtractor.extract(container.get(Context.class)));
    return libraryVersion;
  }
}
