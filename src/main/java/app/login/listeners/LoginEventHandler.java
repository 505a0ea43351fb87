/*
 * Reacts to CertificateState updates for the login activity, with the type given at construction
 * choosing one of three reactions; invoke casts its argument and passes it to handleEvent. Type 0
 * handles a sign-in result: on success it stores the trimmed user name in the default shared
 * preferences and opens the main web view, and on error it maps the error to a message and shows
 * it. Type 1 opens the web view on success, or on error hides the splash and shows an unauthorized
 * error. Other types show the splash while loading and open the web view on success.
 */
package app.login.listeners;

import android.preference.PreferenceManager;
import android.view.View;

import app.certificate.list.ErrorMessageMapper;
import app.util.result.CertificateState;
import app.util.result.ErrorResult;
import app.util.result.LoadingResult;
import app.util.result.SuccessResult;
import app.error.AuthStep;
import app.error.CertificateErrorMessage;
import app.error.ErrorState;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.preferences.UiActionLambda;
import es.elvano.app.R;
import es.elvano.app.data.responses.base.ErrorBase;
import es.elvano.app.ui.login.LoginActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class LoginEventHandler extends Lambda implements Function1 {
    public final int type;
    public final LoginActivity activity;

    public LoginEventHandler(LoginActivity loginActivity, int type) {
        super(1);
        this.type = type;
        this.activity = loginActivity;
    }

    /**
     * Each branch tests the state's concrete class in turn. In types 0 and 1, a state that is none
     * of LoadingResult, SuccessResult or ErrorResult does nothing.
     */
    public final void handleEvent(CertificateState certificateState) {
        int type = this.type;
        LoginActivity loginActivity = this.activity;
        switch (type) {
            case 0: {
                // Kotlin's null check; a null state throws NullPointerException before any branch
                // runs.
                Intrinsics.checkNotNullExpressionValue(certificateState, "it");
                if (certificateState instanceof LoadingResult) {
                    loginActivity.setLoading(false);
                    return;
                }
                if (certificateState instanceof SuccessResult) {
                    loginActivity.hideLoading();
                    // The user field is trimmed before saving, so "  user1 " is stored as "user1".
                    // apply updates the in-memory preferences at once and writes them to disk in
                    // the background.
                    PreferenceManager.getDefaultSharedPreferences(loginActivity.getApplicationContext()).edit().putString("user_remember_shared_preferences_key", StringsKt.trim(loginActivity.getLoginBinding().etUser.getText().toString()).toString()).apply();
                    loginActivity.openMainWebView();
                    return;
                } else {
                    if (certificateState instanceof ErrorResult) {
                        loginActivity.hideLoading();
                        ErrorBase errorBase = ((ErrorResult) certificateState).error;
                        AuthStep authStep = AuthStep.LOGIN;
                        // ErrorMessageMapper builds the message for the LOGIN step; the errorState
                        // on its result may be null, and the checks below allow for that.
                        CertificateErrorMessage message = new ErrorMessageMapper(loginActivity, errorBase, authStep, 3).resolve();
                        ErrorState errorState = message.errorState;
                        // showError gets the message, an action object over it, a type 1
                        // LoginBindingFactory that shows the help highlight, and a button label
                        // that is the continue string only when the error code is 21 or 28; for
                        // any other code, or a null errorState, the label is null.
                        loginActivity.showError(message, new UiActionLambda(2, message, loginActivity), new LoginBindingFactory(loginActivity, 1), (errorState != null && errorState.errorCode == 21) || (errorState != null && errorState.errorCode == 28) ? loginActivity.getString(R.string.common_continue) : null);
                        return;
                    }
                    return;
                }
            }
            case 1: {
                Intrinsics.checkNotNullExpressionValue(certificateState, "it");
                if (certificateState instanceof LoadingResult) {
                    loginActivity.setLoading(false);
                    return;
                }
                if (certificateState instanceof SuccessResult) {
                    loginActivity.hideLoading();
                    loginActivity.openMainWebView();
                    return;
                } else if (certificateState instanceof ErrorResult) {
                    loginActivity.hideLoading();
                    View relativeLayout = loginActivity.getLoginBinding().rlSplashView;
                    Intrinsics.checkNotNullExpressionValue(relativeLayout, "binding.rlSplashView");
                    // Hiding the splash reveals the login form before the error appears, and the
                    // screen view is then logged as Login.
                    relativeLayout.setVisibility(View.GONE);
                    loginActivity.logScreenView("Login", "LoginActivity");
                    String string = loginActivity.getString(R.string.error_unauthorized);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.error_unauthorized)");
                    // The unauthorized text is paired with an ErrorState for the BEGIN_SESSION
                    // step with code 18.
                    loginActivity.showError(new CertificateErrorMessage(string, new ErrorState(AuthStep.BEGIN_SESSION, 18), true));
                    return;
                } else {
                    return;
                }
            }
            default: {
                Intrinsics.checkNotNullExpressionValue(certificateState, "it");
                if (certificateState instanceof LoadingResult) {
                    // The splash is shown only while loading.
                    View relativeLayout2 = loginActivity.getLoginBinding().rlSplashView;
                    Intrinsics.checkNotNullExpressionValue(relativeLayout2, "binding.rlSplashView");
                    relativeLayout2.setVisibility(View.VISIBLE);
                    return;
                } else if (certificateState instanceof SuccessResult) {
                    loginActivity.openMainWebView();
                    return;
                } else {
                    // Any state other than loading or success, including errors, hides the splash
                    // and counts as a login screen view.
                    View relativeLayout3 = loginActivity.getLoginBinding().rlSplashView;
                    Intrinsics.checkNotNullExpressionValue(relativeLayout3, "binding.rlSplashView");
                    relativeLayout3.setVisibility(View.GONE);
                    loginActivity.logScreenView("Login", "LoginActivity");
                    return;
                }
            }
        }
    }

    @Override
    public final Object invoke(Object obj) {
        // All three types cast and forward in the same way, so the type matters only inside
        // handleEvent; an argument that is not a CertificateState throws ClassCastException.
        Unit unit = Unit.INSTANCE;
        switch (this.type) {
            case 0:
                handleEvent((CertificateState) obj);
                return unit;
            case 1:
                handleEvent((CertificateState) obj);
                return unit;
            default:
                handleEvent((CertificateState) obj);
                return unit;
        }
    }
}
