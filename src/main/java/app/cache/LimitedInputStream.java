/*
 * Wraps a stream so that after mark no more bytes can be read or skipped than the read limit given
 * to it, as if the stream ended there. reset restores the wrapped stream's position and lifts the
 * restriction. Each read and skip asks clampToLimit for an allowed count and then charges the
 * bytes actually moved through consumeLimit.
 */
package app.cache;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

// Restricts reads to the read limit passed to the last mark() until reset().
public class LimitedInputStream extends FilterInputStream {
    /**
     * Sentinel meaning no mark is active, so calls pass through unchanged.
     */
    private static final int UNSET = Integer.MIN_VALUE;

    private int limit;


    public LimitedInputStream(InputStream inputStream) {
        super(inputStream);
        this.limit = UNSET;
    }

    @Override
    public int available() throws IOException {
        int remaining = this.limit;
        if (remaining == UNSET) {
            return super.available();
        }
        return Math.min(remaining, super.available());
    }

    /**
     * Returns -1 when the limit is used up, the request itself when no limit is set or the request
     * fits, and otherwise the remaining count; with 6 bytes left, a request for 20 becomes 6.
     */
    private long clampToLimit(long requested) {
        int remaining = this.limit;
        if (remaining == 0) {
            return -1;
        }
        if (remaining == UNSET || requested <= ((long) remaining)) {
            return requested;
        }
        return (long) remaining;
    }

    @Override
    public synchronized void mark(int readLimit) {
        super.mark(readLimit);
        this.limit = readLimit;
    }

    @Override
    public int read() throws IOException {
        if (clampToLimit(1) == -1) {
            return -1;
        }
        int read = super.read();
        consumeLimit(1);
        return read;
    }

    private void consumeLimit(long consumed) {
        int remaining = this.limit;
        // Nothing is charged when no limit is set or when the wrapped read reached end of stream
        // and returned -1.
        if (remaining != UNSET && consumed != -1) {
            this.limit = (int) (((long) remaining) - consumed);
        }
    }

    @Override
    public synchronized void reset() throws IOException {
        super.reset();
        this.limit = UNSET;
    }

    @Override
    public long skip(long byteCount) throws IOException {
        long clampToLimit = clampToLimit(byteCount);
        if (clampToLimit == -1) {
            // An exhausted limit makes skip report zero bytes, because skip has no end-of-stream
            // value.
            return 0;
        }
        long skip = super.skip(clampToLimit);
        consumeLimit(skip);
        return skip;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        // After mark(10), a 4-byte read leaves 6; a following request for 20 is cut to 6, and any
        // later read returns -1 until reset.
        int clampToLimit = (int) clampToLimit((long) length);
        if (clampToLimit == -1) {
            return -1;
        }
        int read = super.read(buffer, offset, clampToLimit);
        consumeLimit((long) read);
        return read;
    }
}
