package app.format;

import java.util.Locale;

public final class CodeFormatter {
    private CodeFormatter() {
    }

    /** The error code of a support code, three digits: 14 gives "014". */
    public static String format(int code) {
        return String.format(Locale.ROOT, "%03d", code);
    }
}
