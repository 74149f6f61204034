/*
 * Two abstract accessors; subclasses supply the name and version strings.
 */
package libversion;

/** A library's name and version. */
public abstract class LibraryVersion {
  public abstract String libraryName();

  public abstract String version();
}
