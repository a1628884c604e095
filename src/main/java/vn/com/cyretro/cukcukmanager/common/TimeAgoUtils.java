/*
 * Turns a server timestamp into a short relative label for display, using the device clock and
 * default time zone. getTimeAgo parses the string, then chooses a just-now, minutes-ago,
 * hours-ago, yesterday or full-date label. formatDate supplies the clock and date text.
 */
package vn.com.cyretro.cukcukmanager.common;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import vn.com.cyretro.cukcukmanager.R;

/**
 * Lớp chứa các phương thức liên quan đến thời gian.
 */
public class TimeAgoUtils {
    public static String formatDate(Date date, String format){
        if (date == null)
            return null;

        // A new formatter with the device default locale is built on each call.
        SimpleDateFormat formatter = new SimpleDateFormat(format);

        return formatter.format(date);
    }

    public static Date now() {
        Calendar calendar = Calendar.getInstance();
        return calendar.getTime();
    }
	
	/** 
     * Trả ra chuỗi mô tả thời gian (ví dụ: "1 phút trước", "1 giờ trước"...). <br> 
     *  
     * @param timeString thời gian dạng chuỗi cần đổi. 
     */ 
    @SuppressWarnings("ConstantConditions")
    public static String getTimeAgo(Context context, String timeString) { 
        String result = null; 
        try { 
            Calendar modifiedTime = Calendar.getInstance(); 
            Date modifiedDate = CommonUtils.parseServerDate(timeString);
             
            modifiedTime.setTimeInMillis(modifiedDate.getTime()); 
              
            Calendar now = Calendar.getInstance(); 
              
            final String timeFormatString = "HH:mm"; 
            long timedif = now.getTimeInMillis() - modifiedDate.getTime(); 
            // A timestamp at or after the current time is labelled just now.
            if (timedif <= 0) {
                result = context.getString(R.string.label_time_just);
            }
            else{
                boolean sameday = modifiedTime.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR); 
                // Compares day-of-year numbers only, so 31 December to 1 January is not treated as
                // yesterday and falls to the full date format.
                boolean sameYesterday = now.get(Calendar.DAY_OF_YEAR) - modifiedTime.get(Calendar.DAY_OF_YEAR) == 1; 
                boolean sameYear = modifiedTime.get(Calendar.YEAR) == now.get(Calendar.YEAR); 
                
                // Relative minute and hour labels are used only for the same day of the same year.
                if (!sameday || !sameYear){
                    if (sameYesterday && modifiedTime.get(Calendar.YEAR) == now.get(Calendar.YEAR)){
                        result = String.format(context.getString(R.string.label_time_yesterday), formatDate(modifiedDate, timeFormatString));
                    }
                    else{
                        result = formatDate(modifiedDate, "dd/MM/yyyy HH:mm");
                    }
                }

                else if (timedif < 60000){
                    result = context.getString(R.string.label_time_just);
                }
                else if (timedif < 60 * 60 * 1000){
                    // Integer division floors before rounding: 150000 ms gives 2 minutes, and in
                    // the next branch 5400000 ms gives 1 hour.
                    result = String.format(context.getString(R.string.label_time_minute_ago), String.valueOf(Math.round(timedif / 60000)));
                }
                else
                    result = String.format(context.getString(R.string.label_time_hour_ago), String.valueOf(Math.round(timedif / 3600000)));

            }

        } catch (Exception e) { 
            // Any exception while parsing or formatting is logged and the method returns null.
            CommonUtils.logException(e); 
        } 
        return result; 
    } 
}
