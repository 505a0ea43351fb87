/*
 * Holds stateless static mappers and string helpers. isSpecialState, mapIndexToCount and
 * mapIdToOffset turn small int codes into a flag, a count or an offset, and the five describe
 * methods turn codes into fixed names. The rest join strings, build an ErrorState after a null
 * check, or post a loading result. The four methods ending in throw null raise
 * NullPointerException on unlisted codes, while the other four describe methods return the text
 * "null", so the throwing ones must only get listed codes.
 */
package network;

import androidx.lifecycle.MutableLiveData;

import app.error.AuthStep;
import app.error.ErrorState;

import kotlin.jvm.internal.Intrinsics;

/**
 * Every member is static, so calls go through the class name and no instance or shared state is
 * involved.
 */
public abstract class StateUtils {
    /**
     * 4 and 5 give true, 1 to 3 give false. Any other value throws NullPointerException through
     * throw null.
     */
    public static boolean isSpecialState(int state) {
        switch (state) {
            case 4:
            case 5:
                return true;
            case 1:
            case 2:
            case 3:
                return false;
        }
        // This is reached only when no case returned, and it raises NullPointerException rather
        // than IllegalArgumentException, so a caller catching the latter will not see it.
        throw null;
    }

    /**
     * Shifts down by one: 1 gives 0, 5 gives 4. Values outside 1 to 5 throw NullPointerException.
     */
    public static long mapIndexToCount(int index) {
        switch (index) {
            case 2:
                return 1L;
            case 3:
                return 2L;
            case 4:
                return 3L;
            case 5:
                return 4L;
            // Case order does not matter in a switch, so 1 still maps to 0 and inputs 1 to 5 give
            // 0 to 4.
            case 1:
                return 0L;
        }
        throw null;
    }

    /**
     * 2 to 29 map to id minus 2, so 10 gives 8, and 1 gives -1. Anything else throws
     * NullPointerException.
     */
    public static long mapIdToOffset(int id) {
        switch (id) {
            case 2:
                return 0L;
            case 3:
                return 1L;
            case 4:
                return 2L;
            case 5:
                return 3L;
            case 6:
                return 4L;
            case 7:
                return 5L;
            case 8:
                return 6L;
            case 9:
                return 7L;
            case 10:
                return 8L;
            case 11:
                return 9L;
            case 12:
                return 10L;
            case 13:
                return 11L;
            case 14:
                return 12L;
            case 15:
                return 13L;
            case 16:
                return 14L;
            case 17:
                return 15L;
            case 18:
                return 16L;
            case 19:
                return 17L;
            case 20:
                return 18L;
            case 21:
                return 19L;
            case 22:
                return 20L;
            case 23:
                return 21L;
            case 24:
                return 22L;
            case 25:
                return 23L;
            case 26:
                return 24L;
            case 27:
                return 25L;
            case 28:
                return 26L;
            case 29:
                return 27L;
            // This is the only negative result, so the outputs run from -1 to 27 with no gaps,
            // since every id from 1 to 29 gives id minus 2.
            case 1:
                return -1L;
        }
        throw null;
    }

    /**
     * Unlisted values return the string "null" instead of throwing, unlike the switch-based
     * mappers.
     */
    public static String describeOverflowStrategy(int strategy) {
        // The tests run from outer to inner: 1 gives SUSPEND, 2 gives DROP_OLDEST and 3 gives
        // DROP_LATEST, while every other value, including 0 and negatives, falls through to the
        // innermost return.
        if (strategy != 1) {
            if (strategy != 2) {
                if (strategy != 3) {
                    // This is the four-letter text, not a null reference, so a caller testing the
                    // result with == null never gets a match.
                    return "null";
                }
                return "DROP_LATEST";
            }
            return "DROP_OLDEST";
        }
        return "SUSPEND";
    }

    /**
     * Only 1 to 9 are accepted; others throw NullPointerException.
     */
    public static String describeConstraintSide(int side) {
        // For example, 6 gives BASELINE, while 0 or 10 reach the throw below.
        switch (side) {
            case 1:
                return "NONE";
            case 2:
                return "LEFT";
            case 3:
                return "TOP";
            case 4:
                return "RIGHT";
            case 5:
                return "BOTTOM";
            case 6:
                return "BASELINE";
            case 7:
                return "CENTER";
            case 8:
                return "CENTER_X";
            case 9:
                return "CENTER_Y";
        }
        throw null;
    }

    /**
     * Unlisted values return the string "null".
     */
    public static String describeSourceType(int type) {
        // This follows the same nested pattern as describeOverflowStrategy: 1 gives SOURCE, 2
        // gives TRANSFORMED, 3 gives NONE, and anything else gives the text "null".
        if (type != 1) {
            if (type != 2) {
                if (type != 3) {
                    return "null";
                }

                return "NONE";
            }

            return "TRANSFORMED";
        }

        return "SOURCE";
    }

    /**
     * Unlisted values return the string "null".
     */
    public static String describeDimensionType(int type) {
        // LEFT, RIGHT, TOP, BOTTOM and BASELINE share names with describeConstraintSide but sit
        // under different codes, so 4 gives LEFT here and RIGHT there.
        switch (type) {
            case 1:
                return "UNKNOWN";
            case 2:
                return "HORIZONTAL_DIMENSION";
            case 3:
                return "VERTICAL_DIMENSION";
            case 4:
                return "LEFT";
            case 5:
                return "RIGHT";
            case 6:
                return "TOP";
            case 7:
                return "BOTTOM";
            case 8:
                return "BASELINE";
            default:
                return "null";
        }
    }

    /**
     * Codes cover 1 to 29, the same range mapIdToOffset accepts. Other codes give "null".
     */
    public static String describeErrorCode(int code) {
        // The codes that BaseErrorMapper.resolve puts into ErrorState, 3, 4, 18 and 1, read here
        // as NO_INTERNET, TIMEOUT, UNAUTHORIZED and UNKNOWN.
        switch (code) {
            case 1:
                return "UNKNOWN";
            case 2:
                return "NONE";
            case 3:
                return "NO_INTERNET";
            case 4:
                return "TIMEOUT";
            case 5:
                return "CANNOT_CONNECT_TO_SERVER";
            case 6:
                return "OBJECT_MAPPING";
            case 7:
                return "POLICY_VIOLATION";
            case 8:
                return "USERNAME_NOT_FOUND";
            case 9:
                return "OTP_NOT_GENERATED";
            case 10:
                return "INVALID_OTP";
            case 11:
                return "INVALID_PASSWORD_CRITERIA";
            case 12:
                return "NIF_NOT_FOUND";
            case 13:
                return "USER_NOT_REGISTERED_YET";
            case 14:
                return "INVALID_USERNAME_PASSWORD";
            case 15:
                return "NO_SESSION";
            case 16:
                return "NO_USER_INFO";
            case 17:
                return "CANNOT_REVOKE_TOKEN";
            case 18:
                return "UNAUTHORIZED";
            case 19:
                return "EMPLOYEE_ID_NOT_FOUND";
            case 20:
                return "INACTIVE_EMPLOYEE";
            case 21:
                return "EXPIRED_PASSWORD";
            case 22:
                return "ALREADY_REGISTERED";
            case 23:
                return "SIGN_UP_NOT_NEEDED";
            case 24:
                return "ACCOUNT_ISSUE";
            case 25:
                return "INVALID_DNI";
            case 26:
                return "INVALID_BANK_ACCOUNT";
            case 27:
                return "INFORMATION_WORKER";
            case 28:
                return "EXPIRED_PASSWORD_INFO_WORKER";
            case 29:
                return "INVALID_EMAIL";
            default:
                return "null";
        }

    }

    /**
     * value is appended in decimal, so ("id=", 42) gives "id=42".
     */
    public static String concatLong(String prefix, long value) {
        // A null prefix throws NullPointerException from the StringBuilder constructor, while a
        // null passed to concat below becomes the text "null".
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String concat(String first, String second) {
        // String + writes a null operand as "null", so concat(null, "x") gives "nullx" and throws
        // nothing.
        return first + second;
    }

    /**
     * Mutates builder in place and returns its whole contents, not just the two added strings.
     */
    public static String appendBoth(StringBuilder builder, String first, String second) {
        // A null first or second is appended as the text "null", but builder itself must be
        // non-null.
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static ErrorState wrapChecked(String first, String second, AuthStep source, int flags) {
        // This throws NullPointerException when first is null, with second used only as the
        // expression text in its message; otherwise neither string is used further.
        Intrinsics.checkNotNullExpressionValue(first, second);
        return new ErrorState(source, flags);
    }

    /**
     * setValue must run on the main thread. Each call stores a new LoadingResult instance.
     */
    public static void setLoading(MutableLiveData data) {
        data.setValue(new app.util.result.LoadingResult());
    }

    public static String join(String first, String second) {
        // A null first throws NullPointerException and a null second is appended as "null", so
        // join differs from concat only when first is null.
        return new StringBuilder(first).append(second).toString();
    }
}
