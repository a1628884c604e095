/*
 * Wraps a stream and counts the bytes delivered by read, turning an end of stream that comes
 * before the expected length into an IOException. Instances come only from wrap. Both read
 * overloads pass their results through recordBytesRead, which keeps the running count that
 * available also uses.
 */
package app.cache;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ExactLengthInputStream extends FilterInputStream {
    /**
     * Running total of bytes returned by the read methods; only recordBytesRead changes it.
     */
    private int bytesRead;

    private final long expectedLength;


    private ExactLengthInputStream(InputStream inputStream, long expectedLength) {
        super(inputStream);
        this.expectedLength = expectedLength;
    }

    // Counts the bytes read and fails when the stream ends before the expected length.
    private int recordBytesRead(int count) throws IOException {
        // A non-negative count is added to the total. A count of -1 means end of stream, which is
        // an error only while bytes are still owed. For example, expected 100 with 60 read throws,
        // while expected 100 with 100 read returns -1 normally.
        if (count >= 0) {
            this.bytesRead += count;
        } else if (this.expectedLength - ((long) this.bytesRead) > 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("Failed to read all expected data, expected: ");
            sb.append(this.expectedLength);
            sb.append(", but read: ");
            sb.append(this.bytesRead);
            throw new IOException(sb.toString());
        }
        return count;
    }

    @Override
    public synchronized int available() throws IOException {
        // Reports the larger of the bytes still owed and what the wrapped stream reports, narrowed
        // to int; with 100 expected, 40 read and 10 available underneath, it returns 60.
        return (int) Math.max(this.expectedLength - ((long) this.bytesRead), (long) this.in.available());
    }

    @Override
    public synchronized int read() throws IOException {
        int read = super.read();
        // A returned byte counts as one, and end of stream is passed on as -1 so the length check
        // runs.
        recordBytesRead(read >= 0 ? 1 : -1);
        return read;
    }

    @Override
    public synchronized int read(byte[] buffer, int offset, int length) throws IOException {
        return recordBytesRead(super.read(buffer, offset, length));
    }

    public static InputStream wrap(InputStream inputStream, long expectedLength) {
        return new ExactLengthInputStream(inputStream, expectedLength);
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        // Goes through the three-argument overload so the bytes are counted exactly once, there.
        return read(buffer, 0, buffer.length);
    }
}
