package app.auth;

import android.content.Context;

import app.error.AuthStep;
import app.error.CertificateErrorMessage;
import app.error.ErrorState;

import es.elvano.app.data.responses.base.ErrorBase;
import es.elvano.app.ui.common.errorhandling.BaseErrorMapper;

/**
 * Message for a failed user-info request: no connection, time-outs and a 401 keep the shared
 * message; any other failure shows the given user-information text.
 */
public final class UserInfoErrorMapper extends BaseErrorMapper {
    public final String fallback;

    public UserInfoErrorMapper(Context context, ErrorBase errorBase, String fallback) {
        super(context, errorBase, AuthStep.GET_USER);
        this.fallback = fallback;
    }

    @Override
    public final CertificateErrorMessage resolve() {
        CertificateErrorMessage shared = super.resolve();
        if (shared.errorState.errorCode != 1) {
            return shared;
        }
        return new CertificateErrorMessage(this.fallback, new ErrorState(AuthStep.GET_USER, 16), false);
    }
}
