/*
 * Supplies raw-media input buffers and keeps the state of the encoder's callbacks: a single-thread
 * executor, a buffer size and the handler's pending results.
 */
package app.encoder;

import androidx.camera.video.internal.BufferProvider;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * A media encoder, reduced to what its task code uses.
 */
public final class MediaEncoder {
    /** Runs the encoder's callbacks, one at a time. */
    public Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Only buffers acquired after a change take the new size; the default is 65536 bytes.
     */
    public int bufferSize = 64 * 1024;

    /** Hands out an empty input buffer for the next chunk of raw media. */
    public ListenableFuture<ByteBuffer> acquireBuffer() {
        // The future is already complete, and each call allocates a fresh heap buffer with
        // position 0 and limit bufferSize.
        return Futures.immediateFuture(ByteBuffer.allocate(bufferSize));
    }

    /**
     * Encoder callbacks; pendingFutures holds the results not yet handed out.
     */
    public static final class CallbackHandler {
        /**
         * Starts empty; the set holds each object only once.
         */
        public final Set<Object> pendingFutures = new HashSet<>();
        public BufferProvider.State state = BufferProvider.State.INACTIVE;
        public MediaEncoder encoder;
    }
}
