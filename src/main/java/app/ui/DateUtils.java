/*
 * Converts date strings between formats through a static helper instance. formatToDisplay parses a
 * timestamp via parseDateWithDefaults and parseDate, then re-formats it through formatDate and
 * formatWith. A failure in either step is logged and yields null. Parsing uses the given locale or
 * English, while formatting uses the device default locale.
 */
package app.ui;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DateUtils  {
    private static final String dayNamePattern = "EEEE";

    /**
     * Shared helper instance through which callers reach the date methods.
     */
    public static final DateUtilsHelper companion = new DateUtilsHelper(null);


    public static final class DateUtilsHelper {
        private DateUtilsHelper() { }

        public DateUtilsHelper(DefaultConstructorMarker marker) {
            this();
        }

        public final String formatToDisplay(String date) {
            Intrinsics.checkNotNullParameter(date, "date");
            String formatted = null;
            try {
                // Mask 2 sets only the locale bit, so parsing uses English while the explicit
                // pattern is kept. The input must match that pattern with no fraction or zone. The
                // output has a two-digit day and month and a four-digit year, separated by
                // slashes.
                formatted = this.formatDate(parseDateWithDefaults(this, date, null, "yyyy-MM-dd'T'HH:mm:ss", 2, null), "dd/MM/yyyy");
            } catch (Exception exception) {
                AppUtils.INSTANCE.logException(exception);
            }
            return formatted;
        }

        // Bit 2 of the mask drops the locale, bit 4 falls back to the default ISO pattern
        public static Date parseDateWithDefaults(DateUtilsHelper dateUtilsHelper, String source, Locale locale, String format, int defaultsMask, Object marker) {
            Locale resolvedLocale;
            // Bits combine: a mask of 6 ignores both the passed locale and the passed format.
            if((defaultsMask & 2) != 0)
                resolvedLocale = null;
            else
                resolvedLocale = locale;

            if((defaultsMask & 4) != 0)
                format = "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ";

            return dateUtilsHelper.parseDate(source, resolvedLocale, format);
        }
        public final String formatDate(Date date, String format) {
            Intrinsics.checkNotNullParameter(format, "format");
            // A failed parse reaches here as null and comes back as a null string rather than an
            // error.
            if(date == null)
                return null;
            Locale locale = Locale.getDefault();
            return this.formatWith(date, new SimpleDateFormat(format, locale));
        }

        public final Date parseDate(String source, Locale locale, String format) {
            Intrinsics.checkNotNullParameter(source, "source");
            Intrinsics.checkNotNullParameter(format, "format");
            Date date = null;
            try {
                // With no locale, English is used, so any month or day names in the source must be
                // in English.
                DateFormat dateFormat = locale != null ? new SimpleDateFormat(format, locale) : new SimpleDateFormat(format, Locale.ENGLISH);
                // A blank source is not an error and yields the current time.
                if (!AppUtils.INSTANCE.isBlank(source)) {
                    date = dateFormat.parse(source);
                } else {
                    date = Calendar.getInstance().getTime();
                }
            } catch (Exception ex) {
                // A parse failure is logged and the method returns null.
                AppUtils.INSTANCE.logException(ex);
            }
            return date;
        }
        public final String formatWith(Date date, SimpleDateFormat dateFormat) {
            // formatDate returns early on a null date, so this check passes on that path.
            Intrinsics.checkNotNullParameter(date, "date");
            Intrinsics.checkNotNullParameter(dateFormat, "dateFormat");
            String format = dateFormat.format(date);
            Intrinsics.checkNotNullExpressionValue( format, "dateFormat.format(date)");
            return format;
        }

    }
}
