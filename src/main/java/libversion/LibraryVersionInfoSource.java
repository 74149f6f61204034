/*
 * Describes library versions as one string: the constructor's libraries joined once, followed by
 * whatever the shared container's set holds when describe is called.
 */
package libversion;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/** A VersionInfoSource that describes library versions as space-separated name/version pairs. */
public final class LibraryVersionInfoSource implements VersionInfoSource {
  public final String description;
  public final ComponentContainer container;

  public LibraryVersionInfoSource(Set<LibraryVersion> libraries, ComponentContainer container) {
    description = joinLibraries(libraries);
    this.container = container;
  }

  /**
   * Writes name/version pairs separated by single spaces in the set's iteration order, for example
   * x/1.0 y/2; an empty set yields an empty string.
   */
  public static String joinLibraries(Set<LibraryVersion> libraries) {
    StringBuilder sb = new StringBuilder();
    for (Iterator<LibraryVersion> iterator = libraries.iterator(); iterator.hasNext(); ) {
      LibraryVersion libraryVersion = iterator.next();
      sb.append(libraryVersion.libraryName()).append('/').append(libraryVersion.version());
      if (iterator.hasNext()) {
        sb.append(' ');
      }
    }
    return sb.toString();
  }

  @Override
  @SuppressWarnings("unchecked")
  public String describe() {
    // The registered set is shared, so it is snapshotted under its own lock.
    ComponentContainer registry = container;
    Set<LibraryVersion> registered;
    synchronized (registry.container) {
      // Copying inside the lock keeps concurrent additions from disturbing iteration.
      registered = Collections.unmodifiableSet(new HashSet<>((Set<LibraryVersion>) registry.container));
    }
    // With nothing registered the fixed description is returned alone, avoiding a trailing space;
    // otherwise a fresh snapshot is joined after it.
    if (registered.isEmpty()) {
      return description;
    } else {
      Set<LibraryVersion> registeredAgain;
      synchronized (registry.container) {
        registeredAgain = Collections.unmodifiableSet(new HashSet<>((Set<LibraryVersion>) registry.container));
      }
      return description + " " + joinLibraries(registeredAgain);
    }
  }
}
