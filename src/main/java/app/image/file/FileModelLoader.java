/*
 * Glide decoder that accepts any source and wraps it, cast to File, in a resource holding that
 * same file. Requested width, height and options are ignored.
 */
package app.image.file;

import java.io.File;
import java.io.IOException;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

public final class FileModelLoader implements ResourceDecoder {
    @Override
    public final Resource decode(Object source, int width, int height, Options options) throws IOException {
        File file = (File) source;
        return new FileDataFetcher(file);
    }

    @Override
    public final boolean handles(Object source, Options options) throws IOException {
        File file = (File) source;
        // Claims every source. A non-File source fails with ClassCastException at the cast above
        // rather than returning false.
        return true;
    }
}
