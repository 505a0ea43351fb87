package app.error;

/**
 * The request during which an error happened. code identifies the step in the app_error analytics
 * event and prefix opens the support code shown to the user ("LOG/014").
 */
public enum AuthStep {
    NONE(0, "NON"),
    GET_USERNAME(1, "GUN"),
    SEND_OTP(2, "SOT"),
    VALIDATE_OTP(3, "VOT"),
    CHANGE_PASSWORD(4, "CPW"),
    RECOVER_USERNAME(5, "RUN"),
    LOGIN(6, "LOG"),
    REFRESH_SESSION(7, "RSE"),
    GET_USER(8, "GUS"),
    GET_PAYROLLS(9, "GPR"),
    GET_PAYSTUB(10, "GPS"),
    SAVE_PAYSTUB(11, "SPS"),
    BEGIN_SESSION(12, "BSE"),
    CREATE_INCIDENCE(13, "CIN"),
    SAVE_CERTIFICATE(14, "SCE");

    public final int code;
    public final String prefix;

    AuthStep(int code, String prefix) {
        this.code = code;
        this.prefix = prefix;
    }
}
