/*
 * Formats strings for display: a dash for missing values, masking of an email's local part or of
 * all but the last three characters of a text, and a dash-joined pair of values. Each helper is
 * static and independent.
 */
package app.outward;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TextFormatKt {
    /**
     * Null and the empty string both become "--"; any other value, including whitespace, is
     * returned unchanged.
     */
    public static final String valueOrDash(String value) {
        return value == null || Intrinsics.areEqual(value, "") ? "--" : value;
    }

    public static final String maskEmail(String email) {
        Intrinsics.checkNotNullParameter(email, "<this>");
        String substringBefore = StringsKt.substringBefore(email, "@", "");
        String substringAfter = StringsKt.substringAfter(email, "@", "");
        if (substringBefore.length() > 3) {
            substringBefore = StringsKt.replaceRange(substringBefore, 3, substringBefore.length(), StringsKt.repeat("*", substringBefore.length() - 3)).toString();
        }
        // An address ending in "@" has an empty domain, so only the masked local part is returned,
        // without the "@".
        return substringAfter.length() == 0 ? substringBefore : substringBefore + "@" + substringAfter;
    }

    public static final String maskTail(String text) {
        Intrinsics.checkNotNullParameter(text, "<this>");
        String lastThree;
        // Texts of three characters or fewer are returned as is; "123456" becomes "***456".
        if (text.length() > 3) {
            String repeat = StringsKt.repeat("*", text.length() - 3);
            lastThree = text.substring(text.length() - 3);
            Intrinsics.checkNotNullExpressionValue(lastThree, "this as java.lang.String).substring(startIndex)");
            text = repeat + lastThree;
        }
        return text;
    }

    // Joins both values with " - ", or returns whichever one is non-empty ("" if both are empty).
    public static final String joinWithDash(String first, String second) {
        return (first == null || Intrinsics.areEqual(first, "") || second == null || Intrinsics.areEqual(second, "")) ? (first == null || Intrinsics.areEqual(first, "") || second != null && !Intrinsics.areEqual(second, "")) ? (second == null || Intrinsics.areEqual(second, "") || first != null && !Intrinsics.areEqual(first, "")) ? "" : second : first : first + " - " + second;
    }
}
