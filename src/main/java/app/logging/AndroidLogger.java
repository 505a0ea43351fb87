package app.logging;

import android.util.Log;

import app.core.util.Intrinsics;

import com.google.firebase.logger.Logger;

import java.util.Arrays;

import kotlin.NoWhenBranchMatchedException;

/**
 * Logger that writes to android.util.Log under its tag, picking the Log method by level.
 */
public final class AndroidLogger extends Logger {
    @Override
    public final int log(final Level level, String s, final Object[] copy, final Throwable t) {
        Intrinsics.checkNotNullParameter((Object)level, "level");
        Intrinsics.checkNotNullParameter((Object)s, "format");
        Intrinsics.checkNotNullParameter((Object)copy, "args");
        // The message is formatted only when arguments are present, so a message containing a
        // literal percent sign logs as is when no arguments are passed. With arguments, a format
        // string that does not match them makes String.format throw.
        if (copy.length != 0) {
            final Object[] values = Arrays.copyOf(copy, copy.length);
            s = String.format(s, Arrays.copyOf(values, values.length));
            Intrinsics.checkNotNullExpressionValue((Object)s, "format(format, *args)");
        }
        int n = 0;
        // Every level has two variants: the throwable overload is used only when t is non-null.
        // The method returns the int that the Log call returns.
        switch (level) {
            case VERBOSE: {
                final String tag = this.getTag();
                if (t != null) {
                    n = Log.v(tag, s, t);
                    break;
                }
                n = Log.v(tag, s);
                break;
            }
            case DEBUG: {
                final String tag = this.getTag();
                if (t != null) {
                    n = Log.d(tag, s, t);
                    break;
                }
                n = Log.d(tag, s);
                break;
            }
            case INFO: {
                final String tag = this.getTag();
                if (t != null) {
                    n = Log.i(tag, s, t);
                    break;
                }
                n = Log.i(tag, s);
                break;
            }
            case WARN: {
                final String tag = this.getTag();
                if (t != null) {
                    n = Log.w(tag, s, t);
                    break;
                }
                n = Log.w(tag, s);
                break;
            }
            case ERROR: {
                final String tag = this.getTag();
                if (t != null) {
                    n = Log.e(tag, s, t);
                    break;
                }
                n = Log.e(tag, s);
                break;
            }
            // Reached only for a Level constant not listed above.
            default: {
                throw new NoWhenBranchMatchedException();
            }
        }
        return n;
    }

    /**
     * Tag and minimum level must be non-null. The boolean is passed through unchanged.
     */
    public AndroidLogger(final String s, final boolean b, final Level level) {
        Intrinsics.checkNotNullParameter((Object)s, "tag");
        Intrinsics.checkNotNullParameter((Object)level, "minLevel");
        super(s, b, level, null);
    }
}
