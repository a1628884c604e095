package app.outward;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TextFormatKt {
    public static final String valueOrDash(String str) {
        // Null and "" both become "--"; a blank string of spaces is returned unchanged.
        return str == null || Intrinsics.areEqual(str, "") ? "--" : str;
    }

    public static final String maskEmail(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // The "" fallback means an input with no "@" yields "" for both parts, so the result is
        // "".
        String substringBefore = StringsKt.substringBefore(str, "@", "");
        String substringAfter = StringsKt.substringAfter(str, "@", "");
        if (substringBefore.length() > 3) {
            substringBefore = StringsKt.replaceRange(substringBefore, 3, substringBefore.length(), StringsKt.repeat("*", substringBefore.length() - 3)).toString();
        }
        return substringAfter.length() == 0 ? substringBefore : substringBefore + "@" + substringAfter;
    }

    public static final String maskTail(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        String str2;
        // Keeps the last three characters, so "123456" becomes "***456"; strings of three or fewer
        // characters are returned unchanged.
        if (str.length() > 3) {
            String repeat = StringsKt.repeat("*", str.length() - 3);
            str2 = str.substring(str.length() - 3);
            Intrinsics.checkNotNullExpressionValue(str2, "this as java.lang.String).substring(startIndex)");
            str = repeat + str2;
        }
        return str;
    }

    // Joins both values with " - ", or returns whichever one is non-empty ("" if both are empty).
    public static final String joinWithDash(String str, String str2) {
        return (str == null || Intrinsics.areEqual(str, "") || str2 == null || Intrinsics.areEqual(str2, "")) ? (str == null || Intrinsics.areEqual(str, "") || str2 != null && !Intrinsics.areEqual(str2, "")) ? (str2 == null || Intrinsics.areEqual(str2, "") || str != null && !Intrinsics.areEqual(str, "")) ? "" : str2 : str : str + " - " + str2;
    }
}
