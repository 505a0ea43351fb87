package app.error;

/**
 * The 29 error kinds. An ErrorState carries a kind as its code, which is the ordinal plus one
 * (StateUtils.describeErrorCode gives the names).
 */
public enum ErrorCode {
    UNKNOWN,
    NONE,
    NO_INTERNET,
    TIMEOUT,
    CANNOT_CONNECT_TO_SERVER,
    OBJECT_MAPPING,
    POLICY_VIOLATION,
    USERNAME_NOT_FOUND,
    OTP_NOT_GENERATED,
    INVALID_OTP,
    INVALID_PASSWORD_CRITERIA,
    NIF_NOT_FOUND,
    USER_NOT_REGISTERED_YET,
    INVALID_USERNAME_PASSWORD,
    NO_SESSION,
    NO_USER_INFO,
    CANNOT_REVOKE_TOKEN,
    UNAUTHORIZED,
    EMPLOYEE_ID_NOT_FOUND,
    INACTIVE_EMPLOYEE,
    EXPIRED_PASSWORD,
    ALREADY_REGISTERED,
    SIGN_UP_NOT_NEEDED,
    ACCOUNT_ISSUE,
    INVALID_DNI,
    INVALID_BANK_ACCOUNT,
    INFORMATION_WORKER,
    EXPIRED_PASSWORD_INFO_WORKER,
    INVALID_EMAIL;

    /** The ordinal of the kind with this code. */
    public static int ordinal(int code) {
        return code - 1;
    }
}
