/*
 * One method giving the whole description as a single string.
 */
package libversion;

/** Describes the versions of the libraries in use. */
public interface VersionInfoSource {
  String describe();
}
