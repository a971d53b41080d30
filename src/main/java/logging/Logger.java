/*
 * Static log helpers that put "Transport." in front of each tag. error always logs along with the
 * throwable, while debug formats its message only when the tag is loggable at DEBUG.
 */
package logging;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static String getTag(String name) {
        return "Transport." + name;
    }

    public static void error(Throwable throwable, String name, String message) {
        Log.e(getTag(name), message, throwable);
    }

    public static void debug(String name, String format, Object arg) {
        String tag = getTag(name);
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.format(format, arg));
        }
    }
}
