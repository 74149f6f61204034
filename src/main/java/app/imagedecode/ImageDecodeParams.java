package app.imagedecode;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import decode.DecodeOptions;

import java.util.List;

/**
 * Holds what an image decode needs: Glide's header parsers, which read image type and orientation,
 * the array and bitmap pools, and a ContentResolver. It also holds one DecodeOptions,
 * DEFAULT_OPTIONS, created once when the class loads and shared by every instance.
 */
public final class ImageDecodeParams {
    public static final DecodeOptions DEFAULT_OPTIONS;
    public final ArrayPool arrayPool;
    public final BitmapPool bitmapPool;
    public final ContentResolver contentResolver;
    public final List<ImageHeaderParser> parsers;

    public ImageDecodeParams(List<ImageHeaderParser> parsers, ArrayPool arrayPool, BitmapPool bitmapPool, ContentResolver contentResolver) {
        this.arrayPool = arrayPool;
        this.bitmapPool = bitmapPool;
        this.contentResolver = contentResolver;
        this.parsers = parsers;
    }

    static {
        DEFAULT_OPTIONS = new DecodeOptions();
    }
}
