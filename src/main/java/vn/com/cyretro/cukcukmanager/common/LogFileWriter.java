/*
 * Appends timestamped lines to a per-day text file under a folder on external storage. init sets
 * the app folder name and creates the directory. logMessage builds today's file path, creates the
 * file if needed, and delegates to writeLine.
 */
package vn.com.cyretro.cukcukmanager.common;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class LogFileWriter {
    private static Context context;
    private static String appName = "CUKCUK";
    /**
     * This is computed once when the class loads, from the external storage root plus a fixed
     * folder.
     */
    private final static String logRootDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ExampleCo/";
    /**
     * Until init runs ensureLogDir, this holds only the app name, so the path is relative. Call
     * init before logging to get the absolute path.
     */
    private static String logDir = appName;

    /**
     * Opens the file in append mode for each call. The time stamp is written with no separator
     * before the message; for example, time 14:05:09 and message "x" give the line "14-05-09x".
     */
    private static void writeLine(File fileLog, String msg) {
        try {
            BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(fileLog, true));
            bufferedWriter.append(formatDate(now(), "HH-mm-ss"));
            bufferedWriter.append(msg);
            bufferedWriter.newLine();
            bufferedWriter.close();
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    private static String formatDate(Date date, String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        return dateFormat.format(date);
    }

    private static Date now() {
        // The returned Date is an instant, and formatDate formats it in the device's default time
        // zone. File names and stamps therefore follow the default zone, not GMT.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
        return calendar.getTime();
    }

    private static String todayFileName() {
        String timeStampFormat = "yyyyMMdd";
        return formatDate(now(), timeStampFormat) + ".txt";
    }

    /**
     * Rebuilds logDir from the root and the current appName, then creates any missing parent
     * folders.
     */
    private static void ensureLogDir() {
        logDir = logRootDir + appName;
        File dirLog = new File(logDir);
        if (!dirLog.exists()) {
            dirLog.mkdirs();
        }
    }

    /**
     * This must run before logMessage so that logDir points at the created absolute folder.
     */
    public static void init(Context context, String appName) {
        LogFileWriter.context = context;
        LogFileWriter.appName = appName;
        ensureLogDir();
    }

    /**
     * Only the exception message is logged, with no stack trace. A null message is appended as the
     * text "null" by Writer.append.
     */
    public static void logException(Exception e) {
        try {
            logMessage(e.getMessage());
        } catch (Exception e1) {
            CommonUtils.logException(e1);
        }
    }

    /**
     * Writes a log with given plain string message.<p>
     * Log file name will be "yyyyMMdd.txt"
     *
     * @param message string message.
     */
    public static void logMessage(String message) {
        // Each day's date, in the yyyyMMdd pattern, names a separate file, so logs roll over to a
        // new file daily.
        File logFile = new File(logDir + "/" + todayFileName());
        if (!logFile.exists()) {
            try {
                logFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            writeLine(logFile, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
