/*
 * Maps each recovery state to UI calls on the activity and always returns Unit so it fits a
 * Function1 observer. The error branch converts the ErrorResult's error into a
 * CertificateErrorMessage through ErrorMessageMapper for the RECOVER_USERNAME step. It then hands
 * that message to showError with two action objects and an optional extra button label.
 */
package app.recover;

import app.certificate.list.ErrorMessageMapper;
import app.error.AuthStep;
import app.error.CertificateErrorMessage;
import app.error.ErrorState;
import app.preferences.UiActionLambda;
import app.util.result.CertificateState;
import app.util.result.ErrorResult;
import app.util.result.LoadingResult;
import app.util.result.SuccessResult;

import es.elvano.app.R;
import es.elvano.app.ui.recoveruser.RecoverUserActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * One-argument observer of the user-name recovery state: loading shows the spinner, success ends
 * the flow, an error shows the mapper's dialog (retry, or sign-up when the code is 13).
 */
public final class RecoverUserResultHandler extends Lambda implements Function1 {
    public final RecoverUserActivity activity;

    public RecoverUserResultHandler(RecoverUserActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object object) {
        CertificateState state = (CertificateState) object;
        // The cast runs first; a null value passes it and then fails this check, which reports the
        // name "it".
        Intrinsics.checkNotNullExpressionValue(state, "it");
        RecoverUserActivity activity = this.activity;
        if (state instanceof LoadingResult) {
            activity.setLoading(false);
        } else if (state instanceof SuccessResult) {
            activity.hideLoading();
            // The spinner is hidden before finish so it is not left showing while the activity
            // closes.
            activity.finish();
        } else if (state instanceof ErrorResult) {
            activity.hideLoading();
            CertificateErrorMessage errorMessage = new ErrorMessageMapper(activity, ((ErrorResult) state).error, AuthStep.RECOVER_USERNAME, 6).resolve();
            ErrorState errorState = errorMessage.errorState;
            // The label is set only when the mapped message has an errorState with code 13;
            // errorCode 5 or a null errorState both give null.
            String string = errorState != null && errorState.errorCode == 13 ? activity.getString(R.string.common_continue) : null;
            activity.showError(errorMessage, new UiActionLambda(4, errorMessage, activity), new RecoverUserViewInitializer(activity, 1), string);
        }
        return Unit.INSTANCE;
    }
}
