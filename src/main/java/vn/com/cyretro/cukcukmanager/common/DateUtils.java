package vn.com.cyretro.cukcukmanager.common;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import vn.com.cyretro.cukcukmanager.enums.invoice.LanguageCode;

/**
 * Class chuyển các kiểu dữ liệu về ngày tháng
 */
public class DateUtils {

  /**
   * Hàm lấy tổng số phút từ lúc đầu ngày đến thời điểm truyền vào.
   */
  public static int minutesSinceMidnight(Date now) {
    // Midnight is taken in the device's default time zone. For example, 14:35:20 gives 14*60+35 =
    // 875, because leftover seconds are dropped by the integer division.
    Calendar rightNow = Calendar.getInstance();
    rightNow.setTime(now);
    // HOUR is the 12-hour field, so AM_PM must also be cleared. Otherwise an afternoon time would
    // reset to 12:00 instead of 00:00.
    rightNow.set(Calendar.AM_PM, Calendar.AM);
    rightNow.set(Calendar.HOUR, 0);
    rightNow.set(Calendar.MINUTE, 0);
    rightNow.set(Calendar.SECOND, 0);
    rightNow.set(Calendar.MILLISECOND, 0);
    /** Mốc thời gian đầu ngày. */
    Date midnight = rightNow.getTime();
    /** Số phút đã trôi qua từ lúc đầu ngày đến thời điểm truyền vào. */
    return (int) ((now.getTime() - midnight.getTime()) / 1000 / 60);
  }

  /**
   * Hàm lấy chuỗi ngày theo một định dạng chuỗi cho trước (tùy thuộc vào ngôn ngữ của môi trường). <br>
   * <b>Chú ý:</b> Các dữ liệu liên quan đến ngày quan trọng như ngày chứng từ, ngày bắt đầu bảo hành, ngày kết thúc bảo hành, ... nên sử dụng hàm
   * formatDateInTimeZone bên dưới để luôn có kết quả ngày giờ chuẩn nhất<br>
   *
   * @param date Một đối tượng ngày.
   * @param format Một định dạng chuỗi.
   */
  public static String formatDate(Date date, String format) {
    // Passes false, so the locale follows the app language and the German override in getLocale
    // never applies here.
    return formatDateForLocale(date,format,false);
  }

  /**
   * Hàm lấy chuỗi ngày theo một định dạng chuỗi cho trước theo Time Zone. <br>
   */
  public static String formatDateInTimeZone(Date date, String format,
      String timeZoneID) {
    // A null date gives null instead of throwing.
    if (date == null) {
      return null;
    }

    // The locale comes from the app language, not the device. AM/PM markers are not replaced here,
    // unlike formatDateForLocale.
    SimpleDateFormat formatter = new SimpleDateFormat(format,
        getDefaultLocale());

    // An unknown zone ID makes TimeZone fall back to GMT rather than fail.
    TimeZone tz = TimeZone.getTimeZone(timeZoneID);
    formatter.setTimeZone(tz);

    return formatWith(date, formatter);
  }

  /**
   * Hàm lấy chuỗi ngày theo một định dạng chuỗi cho trước (tùy thuộc vào ngôn ngữ của môi trường). <br>
   * <b>Chú ý:</b> Các dữ liệu liên quan đến ngày quan trọng như ngày chứng từ, ngày bắt đầu bảo hành, ngày kết thúc bảo hành, ... nên sử dụng hàm
   * formatDateInTimeZone để luôn có kết quả ngày giờ chuẩn nhất<br>
   *
   * @param date Một đối tượng ngày.
   * @param format Một định dạng chuỗi.
   * @param ignoreEnLocale Indicate whether ignore en locale, always use local locale
   */
  public static String formatDateForLocale(Date date, String format, boolean ignoreEnLocale) {
    if (date == null) {
      return null;
    }

    // With ignoreEnLocale true, the locale becomes German when the national setting is Germany.
    Locale locale = getLocale(ignoreEnLocale);
    SimpleDateFormat formatter = new SimpleDateFormat(format, locale);

    // Localized AM/PM markers
    applyAmPmStrings(locale, formatter);

    return formatWith(date, formatter);
  }

  /**
   * Only the AM/PM markers are overridden: vi gets SA/CH, de gets VM/NM, and every other language
   * gets AM/PM. Month and day names still come from the locale.
   */
  private static void applyAmPmStrings(Locale locale,
                                       SimpleDateFormat formatter) {
    DateFormatSymbols symbols = new DateFormatSymbols(locale);

    String amString = "AM";
    String pmString = "PM";

    if (locale.getLanguage().equalsIgnoreCase("vi")) {
      amString = "SA";
      pmString = "CH";
    } else if (locale.getLanguage().equalsIgnoreCase("de")) {
      amString = "VM";
      pmString = "NM";
    }

    // DateFormatSymbols expects the order AM first, then PM.
    symbols.setAmPmStrings(new String[]{amString, pmString});

    formatter.setDateFormatSymbols(symbols);
  }

  /**
   * Markers are replaced only for the exact pattern "hh:mm a", ignoring case. Other patterns keep
   * the locale's own markers.
   */
  public static String formatTime(Date date, String format) {
    if (date == null) {
      return null;
    }

    Locale locale = getDefaultLocale();
    SimpleDateFormat formatter = new SimpleDateFormat(format, locale);
    // Localized AM/PM markers
    if (format.equalsIgnoreCase("hh:mm a")) {
      applyAmPmStrings(locale, formatter);
    }

    return formatter.format(date);
  }

  /**
   * Hàm lấy calendar từ chuỗi theo một định dạng chuỗi cho trước (tùy thuộc vào ngôn ngữ của môi trường).
   *
   * @param date Một chuỗi ngày tháng.
   * @param format Một định dạng chuỗi.
   */
  public static Calendar parseCalendar(String date, String format) {
    // If parsing fails, the exception is printed and the returned calendar holds the current time,
    // so a bad string cannot be told apart from now.
    DateFormat formatter = new SimpleDateFormat(format, getDefaultLocale());
    Calendar c = Calendar.getInstance();
    try {
      c.setTime(formatter.parse(date));
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return c;
  }

  public static Locale getDefaultLocale() {
    return getLocale(false);
  }

  /**
   * Vietnamese gets country VN and other languages get no country. The German switch depends on
   * the national setting, not the app language.
   */
  public static Locale getLocale(boolean ignoreEnLocale) {
    Locale locale;

    // just default Vietnam when set locale to vi
    if (LanguageManager.getInstance().getLanguageCode().equalsIgnoreCase("vi")) {
      locale = new Locale(LanguageManager.getInstance().getLanguageCode(),"VN");
    } else {
      locale = new Locale(LanguageManager.getInstance().getLanguageCode());
    }
    // German when requested and the national setting is Germany
    if (ignoreEnLocale && LanguageCode.getENationalByValue(NationalLanguageCache.getNationalCode())
        == LanguageCode.GERMANY) {
      locale = new Locale("de");
    }
    return locale;
  }

  public static Calendar getGmtCalendar() {
    // Uses the device default locale, not the app language.
    return Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
  }

  /**
   * Hàm lấy chuỗi ngày theo định dạng của formatter truyền vào.
   *
   * @param date Một đối tượng ngày.
   * @param dateFormat Một định dạng chuỗi.
   */
  private static String formatWith(Date date, SimpleDateFormat dateFormat) {
    return dateFormat.format(date);
  }

}
