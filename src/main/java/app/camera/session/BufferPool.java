/*
 * Holds the state that the pool's users share across threads. active is atomic, so it can be
 * checked without the lock. The queue is an ArrayDeque, which is not thread-safe, so code that
 * shares it has to hold lock.
 */
package app.camera.session;

import androidx.core.util.Consumer;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Buffers read from a source wait in queue for callback while the pool is active. Releasing it
 * stops the source and drops both the callback and the queued buffers.
 */
public final class BufferPool {
    public interface Source {
        void stop();
    }

    /**
     * Starts true, so a pool is active from the moment it is built.
     */
    public final AtomicBoolean active = new AtomicBoolean(true);
    public final Object lock = new Object();
    public final Source source;
    public final Queue<ByteBuffer> queue = new ArrayDeque<>();
    /**
     * Not final, so releasing the pool can drop it.
     */
    public Consumer<ByteBuffer> callback;

    public BufferPool(Source source, Consumer<ByteBuffer> callback) {
        this.source = source;
        this.callback = callback;
    }
}
