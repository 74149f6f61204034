/*
 * A timestamp that the editor models stamp through save just before each change they make.
 */
package models;

/**
 * When an editor model was last changed (wall-clock milliseconds; 0 while never changed).
 */
public final class ModifiedItem {
    public long lastModified;

    public final void save() {
        lastModified = System.currentTimeMillis();
    }
}
