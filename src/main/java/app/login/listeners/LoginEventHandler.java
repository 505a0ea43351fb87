package app.login.listeners;

import android.view.View;

import app.certificate.list.ErrorMessageMapper;
import app.util.result.CertificateState;
import app.util.result.ErrorResult;
import app.util.result.LoadingResult;
import app.util.result.SuccessResult;
import app.error.AuthStep;
import app.error.CertificateErrorMessage;
import app.error.ErrorState;
import app.core.util.Intrinsics;
import j6.FunctionBase;
import app.preferences.UiActionLambda;
import es.elvano.app.R;
import es.elvano.app.data.responses.base.ErrorBase;
import es.elvano.app.ui.login.LoginActivity;
import core.Unit;
import functions.Function1;
import text.StringsKt;

/**
 * Reacts to certificate states. Type 0 handles sign-in, type 1 a session check, and any other type
 * the splash screen.
 */
public final class LoginEventHandler extends FunctionBase implements Function1 {
    public final int type;
    public final LoginActivity activity;

    public LoginEventHandler(LoginActivity loginActivity, int type) {
        super(1);
        this.type = type;
        this.activity = loginActivity;
    }

    public final void handleEvent(CertificateState certificateState) {
        int type = this.type;
        LoginActivity loginActivity = this.activity;
        switch (type) {
            case 0: {
                Intrinsics.checkNotNullExpressionValue(certificateState, "it");
                int requestCode = LoginActivity.REQUEST_CODE;
                loginActivity.getClass();
                if (certificateState instanceof LoadingResult) {
                    loginActivity.setLoading(false);
                    return;
                }
                if (certificateState instanceof SuccessResult) {
                    loginActivity.hideLoading();
                    // The trimmed user name is stored under user_remember_shared_preferences_key
                    // before the web view opens. apply() writes in the background.
                    com.bumptech.glide.c_2.q(loginActivity.getApplicationContext()).edit().putString("user_remember_shared_preferences_key", StringsKt.trim(loginActivity.getLoginBinding().etUser.getText().toString()).toString()).apply();
                    loginActivity.openMainWebView();
                    return;
                } else {
                    if (certificateState instanceof ErrorResult) {
                        loginActivity.hideLoading();
                        ErrorBase errorBase = ((ErrorResult) certificateState).error;
                        AuthStep authStep = AuthStep.LOGIN;
                        CertificateErrorMessage message = new ErrorMessageMapper(loginActivity, errorBase, authStep, 3).n();
                        ErrorState errorState = message.errorState;
                        // Only error codes 21 and 28 get a continue label; any other code, or no
                        // error state, passes null. The LoginBindingFactory callback of type 1
                        // re-shows the help highlight.
                        loginActivity.showError(message, new UiActionLambda(2, message, loginActivity), new LoginBindingFactory(loginActivity, 1), (errorState != null && errorState.code == 21) || (errorState != null && errorState.code == 28) ? loginActivity.getString(R.string.common_continue) : null);
                        return;
                    }
                    return;
                }
            }
            case 1: {
                Intrinsics.checkNotNullExpressionValue(certificateState, "it");
                int requestCode = LoginActivity.REQUEST_CODE;
                loginActivity.getClass();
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
                    // A failed check hides the splash so the login form becomes visible, and only
                    // then logs the screen view.
                    View relativeLayout = loginActivity.getLoginBinding().rlSplashView;
                    Intrinsics.checkNotNullExpressionValue(relativeLayout, "binding.rlSplashView");
                    relativeLayout.setVisibility(8);
                    loginActivity.logScreenView("Login", "LoginActivity");
                    String string = loginActivity.getString(R.string.error_unauthorized);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.error_unauthorized)");
                    // Always shows the unauthorized text with BEGIN_SESSION and code 18, whatever
                    // error was received.
                    com.bumptech.glide.d_2.e0(loginActivity, new CertificateErrorMessage(string, new ErrorState(AuthStep.BEGIN_SESSION, 18), true), null, null, 14);
                    return;
                } else {
                    return;
                }
            }
            default: {
                Intrinsics.checkNotNullExpressionValue(certificateState, "it");
                int requestCode = LoginActivity.REQUEST_CODE;
                loginActivity.getClass();
                if (certificateState instanceof LoadingResult) {
                    // The splash is shown (0 is View.VISIBLE) only while loading.
                    View relativeLayout2 = loginActivity.getLoginBinding().rlSplashView;
                    Intrinsics.checkNotNullExpressionValue(relativeLayout2, "binding.rlSplashView");
                    relativeLayout2.setVisibility(0);
                    return;
                } else if (certificateState instanceof SuccessResult) {
                    loginActivity.openMainWebView();
                    return;
                } else {
                    // Any state other than loading or success, including errors, hides the splash
                    // (8 is View.GONE) and counts as a login screen view.
                    View relativeLayout3 = loginActivity.getLoginBinding().rlSplashView;
                    Intrinsics.checkNotNullExpressionValue(relativeLayout3, "binding.rlSplashView");
                    relativeLayout3.setVisibility(8);
                    loginActivity.logScreenView("Login", "LoginActivity");
                    return;
                }
            }
        }
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        // All branches are the same, because handleEvent switches on type itself. An argument that
        // is not a CertificateState throws ClassCastException.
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
