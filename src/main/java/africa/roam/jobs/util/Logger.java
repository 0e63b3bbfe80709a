/*
 * Every log call ends in logWithThrowable, whose body is empty, so nothing is recorded.
 */
package africa.roam.jobs.util;

public class Logger {
    public static void log(int level, String tag, String msg) {
        logWithThrowable(level, tag, msg, null);
    }

    public static void logWithThrowable(int level, String tag, String msg, Throwable tr) {
        // no-op
    }
}
