/*
 * Hands out one shared Logger, created as an AndroidLogger when the class first loads.
 */
package app.logging;

public final class LoggerProvider {
    private static Logger logger;

    static {
        logger = new AndroidLogger();
    }

    public static Logger getLogger() {
        return logger;
    }
}
