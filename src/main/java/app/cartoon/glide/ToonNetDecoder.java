/*
 * Glide ResourceDecoder that accepts every ByteBuffer and passes it through unchanged as its own
 * resource.
 */
package app.cartoon.glide;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.nio.ByteBuffer;

/**
 * Hands fetched bytes on unchanged, so a request can ask for the ByteBuffer itself, as the
 * ToonNet requests do.
 */
public final class ToonNetDecoder implements ResourceDecoder<ByteBuffer, ByteBuffer> {
    @Override
    public final boolean handles(ByteBuffer source, Options options) {
        return true;
    }

    @Override
    public final Resource<ByteBuffer> decode(ByteBuffer source, int width, int height, Options options) {
        // Wraps the same buffer without reading it; width, height and options are ignored.
        return new SimpleResource<>(source);
    }
}
