package app.login.listeners;

import app.error.ErrorCode;

// Lookup table that turns error code ordinals into switch case numbers.
public abstract class ErrorCodeMappings {
    public static final int[] codeMapping;

    static {
        // Slots left unset stay 0, so only ordinals 20 and 27 get non-zero cases.
        int[] mapping = new int[ErrorCode.values().length];
        try {
            mapping[20] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[27] = 2;
        } catch (NoSuchFieldError e) {}
        codeMapping = mapping;
    }
}
