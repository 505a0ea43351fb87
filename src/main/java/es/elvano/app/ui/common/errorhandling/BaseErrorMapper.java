package es.elvano.app.ui.common.errorhandling;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.net.SocketTimeoutException;

import app.error.AuthStep;
import app.error.CertificateErrorMessage;
import app.error.ErrorState;
import es.elvano.app.R;
import es.elvano.app.data.repository.remote.NoConnectivityException;
import es.elvano.app.data.responses.base.ErrorBase;

/**
 * Turns an ErrorBase raised during an AuthStep into a CertificateErrorMessage. Subclasses add
 * rules on the backend's error body; resolve() here covers what no rule picks.
 */
public abstract class BaseErrorMapper {

    private final Context context;
    private final ErrorBase errorBase;
    private final AuthStep step;

    public BaseErrorMapper(Context context, ErrorBase errorBase, AuthStep step) {
        this.context = context;
        this.errorBase = errorBase;
        this.step = step;
    }

    /**
     * The backend's error code ("001", "513", ...) read from the error body, or "" when the body
     * has none.
     */
    public final String errorCode(ErrorBase errorBase) {
        ErrorUserResponse response = parse(errorBase.errorDescription());
        String code = response != null ? response.getErrorCode() : null;
        return code != null ? code : "";
    }

    /**
     * No connection and time-outs can be retried; a 401 means the session is not valid; anything
     * else gets the generic message.
     */
    public CertificateErrorMessage resolve() {
        Throwable throwable = this.errorBase.getThrowable();
        if (throwable instanceof NoConnectivityException) {
            return message(R.string.error_no_internet_connection, 3, true);
        }
        if (throwable instanceof SocketTimeoutException) {
            return message(R.string.error_timeout, 4, true);
        }
        if (this.errorBase.errorStatus() == 401) {
            return message(R.string.error_unauthorized, 18, false);
        }
        return message(R.string.error_generic, 1, true);
    }

    /** The error body as the backend sends it, or null when there is none or it is not JSON. */
    public final ErrorUserResponse errorBody() {
        return parse(this.errorBase.errorDescription());
    }

    private CertificateErrorMessage message(int stringRes, int code, boolean retryable) {
        return new CertificateErrorMessage(this.context.getString(stringRes), new ErrorState(this.step, code), retryable);
    }

    private static ErrorUserResponse parse(String body) {
        if (body == null || body.isEmpty()) {
            return null;
        }
        try {
            return new Gson().fromJson(body, ErrorUserResponse.class);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
