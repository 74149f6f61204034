/*
 * Resolves file paths under a root folder, with one folder per owner.
 */
package app.file;

import java.io.File;

/**
 * Files kept under one root folder, one sub-folder per owner.
 */
public final class FileManager {
    public final File root;

    public FileManager(File root) {
        this.root = root;
    }

    /** The file name inside the folder owner, which is made when missing. */
    public File getFile(String owner, String name) {
        // An owner with path separators names nested folders.
        File folder = new File(root, owner);
        // Runs on every call; the result is ignored, so a folder that cannot be made shows up only
        // when the returned file is used.
        folder.mkdirs();
        return new File(folder, name);
    }
}
