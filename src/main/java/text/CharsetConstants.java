package text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The character set that stored and encrypted strings are encoded with.
 */
public final class CharsetConstants {

    public static final Charset STRING_CHARSET = StandardCharsets.UTF_8;

    private CharsetConstants() {
    }
}
