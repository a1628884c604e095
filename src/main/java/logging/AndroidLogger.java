/*
 * Sends java.util.logging levels and messages to Android's Log under a fixed tag. A static probe
 * records whether android.util.Log can be loaded, and callers read that through isAvailable.
 */
package logging;

import android.util.Log;

import log.Logger;

import java.util.logging.Level;

public class AndroidLogger implements Logger {
    private static final boolean available;
    private final String tag;

    static {
        boolean found;
        try {
            Class.forName("android.util.Log");
            found = true;
        } catch (ClassNotFoundException e) {
            found = false;
        }
        available = found;
    }

    public AndroidLogger(String tag) {
        this.tag = tag;
    }

    public static boolean isAvailable() {
        return available;
    }

    /**
     * Maps level thresholds to Log priorities: below 500 is VERBOSE (2), below 800 DEBUG (3),
     * below 900 INFO (4), below 1000 WARN (5), otherwise ERROR (6); e.g. Level.WARNING, 900, gives
     * 5.
     */
    private int toAndroidPriority(Level level) {
        int priority = level.intValue();
        if (priority < 800) {
            return priority < 500 ? 2 : 3;
        } else if (priority < 900) {
            return 4;
        } else {
            return priority < 1000 ? 5 : 6;
        }
    }

    @Override
    public void log(Level level, String message) {
        if (level != Level.OFF) {
            Log.println(toAndroidPriority(level), this.tag, message);
        }
    }

    @Override
    public void log(Level level, String message, Throwable throwable) {
        if (level != Level.OFF) {
            Log.println(toAndroidPriority(level), this.tag, message + "\n" + Log.getStackTraceString(throwable));
        }
    }
}
