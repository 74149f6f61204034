package app.image.file;

import java.io.File;

/**
 * Only passes the file to d5.b_2 and adds no behaviour of its own.
 */
public final class FileDataFetcher extends d5.b_2<File> {
    public FileDataFetcher(File file) {
        super(file);
    }
}
