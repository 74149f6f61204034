package app.image.file;

import java.io.File;
import java.io.IOException;

import v4.i_2;
import v4.k_2;

import x4.w_2;

public final class FileModelLoader implements k_2 {
    @Override
    public final w_2 b(Object obj, int width, int height, i_2 options) throws IOException {
        File file = (File) obj;
        return new FileDataFetcher(file);
    }

    @Override
    public final boolean a(Object obj, i_2 options) throws IOException {
        File file = (File) obj;
        return true;
    }
}
