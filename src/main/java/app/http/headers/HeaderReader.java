/*
 * Reads header lines from a source into a header builder until the first empty line, then returns
 * the built result. Every line read goes through readLine, which passes the remaining byte budget
 * to the source and then subtracts the line's length, so the budget covers all lines together.
 */
package app.http.headers;

import h4.w_2;

import java.io.EOFException;

import app.collections.i_2;

import v4.g_2;

/**
 * Reads header lines until an empty line.
 */
public final class HeaderReader {

    public static final Companion Companion = new Companion(null);

    /**
     * Never reset, so it is shared by every readLine call on this instance.
     */
    private long headerLimit;

    private final g_2 source;

    public HeaderReader(g_2 source) {
        i_2.f(source, "source");
        // 256 KiB limit for all header lines together
        this.headerLimit = 262144;
        this.source = source;
    }

    public final w_2 readHeaders() throws EOFException {
        w_2.a_2 headers = new w_2.a_2();
        // The loop ends only by the return below or by an exception from readLine.
        while (true) {

            String line = this.readLine();
             if (line.length() == 0) {
                return headers.e();
             } else {
                headers.c(line);
             }
        }
    }

    public final String readLine() throws EOFException {
        String line = this.source.n(this.headerLimit);
        // For example, a 100-character line lowers the budget from 262144 to 262044.
        this.headerLimit -= (long)line.length();
        return line;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Delegates to the private constructor; the marker argument is ignored.
         */
        public /* synthetic */ Companion(u3.g_2 marker) {
            this();
        }
    }
}
