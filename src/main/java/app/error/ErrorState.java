package app.error;

/**
 * Where an error happened and which ErrorCode it got: errorCode is the code of an ErrorCode value
 * (1 to 29).
 */
public final class ErrorState {
    public final AuthStep screen;
    public final int errorCode;

    public ErrorState(AuthStep screen, int errorCode) {
        this.screen = screen;
        this.errorCode = errorCode;
    }
}
