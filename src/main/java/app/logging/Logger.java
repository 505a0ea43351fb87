package app.logging;

import android.util.Log;

import java.util.Arrays;

/**
 * The app's one logger, over android.util.Log. The arguments are joined into the message; a
 * trailing Throwable is logged with its stack trace.
 */
public final class Logger {
    public static final String TAG = "Elvano";
    public static final Logger tree = new Logger();

    public static void log(Object... args) {
        Log.d(TAG, message(args));
    }

    public static void debug(Object... args) {
        Log.d(TAG, message(args));
    }

    public static void info(Object... args) {
        Log.i(TAG, message(args));
    }

    public static void error(Object... args) {
        Throwable t = args.length > 0 && args[args.length - 1] instanceof Throwable ? (Throwable) args[args.length - 1] : null;
        Log.e(TAG, message(args), t);
    }

    private static String message(Object[] args) {
        return Arrays.toString(args);
    }
}
