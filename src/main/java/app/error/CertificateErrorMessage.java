package app.error;

/**
 * The text shown for an error, its support code, and whether the dialog offers an action (retry or
 * continue).
 */
public final class CertificateErrorMessage {
    public final String message;
    public final ErrorState errorState;
    public final boolean retryable;

    public CertificateErrorMessage(String message, ErrorState errorState, boolean retryable) {
        this.message = message;
        this.errorState = errorState;
        this.retryable = retryable;
    }
}
