package app.image.file;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.File;

/**
 * Only passes the file to SimpleResource and adds no behaviour of its own.
 */
public final class FileDataFetcher extends SimpleResource<File> {
    public FileDataFetcher(File file) {
        super(file);
    }
}
