package app.image.file;

import java.io.File;
import java.io.IOException;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

public final class FileModelLoader implements ResourceDecoder {
    @Override
    public final Resource decode(Object obj, int width, int height, Options options) throws IOException {
        File file = (File) obj;
        return new FileDataFetcher(file);
    }

    @Override
    public final boolean handles(Object obj, Options options) throws IOException {
        File file = (File) obj;
        return true;
    }
}
