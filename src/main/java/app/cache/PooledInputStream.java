/*
 * Lends out reusable wrappers that forward every call to an underlying stream. They record any
 * IOException thrown by read or skip, so a caller can inspect it after a consumer that swallowed
 * the exception has finished. obtain takes an instance from a shared queue or creates one, then
 * attaches the stream; release detaches the stream, clears the recorded exception and returns the
 * instance to the queue. Callers must stop using an instance once it is released, because its
 * wrapped stream is then null.
 */
package app.cache;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

// Keeps the last IOException thrown by the wrapped stream; instances are reused through a pool.
public final class PooledInputStream extends InputStream {
    /**
     * Shared by all threads; every poll and offer holds its lock.
     */
    private static final Queue<PooledInputStream> pool = Utils.newQueue(0);

    private IOException exception;

    private InputStream wrapped;

    PooledInputStream() {
    }

    void setStream(InputStream inputStream) {
        this.wrapped = inputStream;
    }

    public static PooledInputStream obtain(InputStream inputStream) {
        PooledInputStream pooledInputStream;
        synchronized (pool) {
            // poll yields null when the queue is empty, and the next check then creates a new
            // instance.
            pooledInputStream = (PooledInputStream) pool.poll();
        }
        if (pooledInputStream == null) {
            pooledInputStream = new PooledInputStream();
        }
        pooledInputStream.setStream(inputStream);
        return pooledInputStream;
    }

    @Override
    public int available() throws IOException {
        return this.wrapped.available();
    }

    @Override
    public void close() throws IOException {
        // Closing only closes the wrapped stream; the wrapper stays attached until release is
        // called.
        this.wrapped.close();
    }

    public IOException getException() {
        // Returns null when no read or skip has failed since obtain or the last release.
        return this.exception;
    }

    @Override
    public void mark(int readLimit) {
        this.wrapped.mark(readLimit);
    }

    @Override
    public boolean markSupported() {
        return this.wrapped.markSupported();
    }

    @Override
    public int read() throws IOException {
        try {
            return this.wrapped.read();
        } catch (IOException e) {
            // The exception is stored before it is rethrown, so the failure stays visible through
            // getException.
            this.exception = e;
            throw e;
        }
    }

    @Override
    public synchronized void reset() throws IOException {
        this.wrapped.reset();
    }

    @Override
    public long skip(long byteCount) throws IOException {
        try {
            return this.wrapped.skip(byteCount);
        } catch (IOException e) {
            this.exception = e;
            throw e;
        }
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        try {
            return this.wrapped.read(buffer);
        } catch (IOException e) {
            this.exception = e;
            throw e;
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        try {
            return this.wrapped.read(buffer, offset, length);
        } catch (IOException e) {
            this.exception = e;
            throw e;
        }
    }

    public void release() {
        // Both fields are cleared before the instance goes back into the pool, so the next obtain
        // starts with no recorded exception.
        this.exception = null;
        this.wrapped = null;
        synchronized (pool) {
            pool.offer(this);
        }
    }
}
