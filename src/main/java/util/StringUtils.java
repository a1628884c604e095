package util;

import java.text.Normalizer;

/**
 * Text helpers for what comes back from outside services.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** Unicode NFC form of the text, so composed and decomposed accents compare alike; null gives "". */
    public static String normalize(String text) {
        if (text == null) {
            return "";
        }
        return Normalizer.normalize(text, Normalizer.Form.NFC);
    }
}
