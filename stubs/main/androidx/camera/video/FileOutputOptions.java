package androidx.camera.video;

import java.io.File;

/** Stand-in for CameraX's FileOutputOptions (CameraX is not served here): the file a recording goes to. */
public final class FileOutputOptions {
    private final File file;

    FileOutputOptions(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public static final class Builder {
        private final File file;

        public Builder(File file) {
            this.file = file;
        }

        public FileOutputOptions build() {
            return new FileOutputOptions(file);
        }
    }
}
