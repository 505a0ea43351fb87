package app.login.listeners;

import app.util.result.SuccessResult;
import j6.FunctionBase;
import es.elvano.app.data.repository.remote.responses.SignInResponse;
import es.elvano.app.ui.login.LoginViewModel;
import core.Unit;
import functions.Function1;

/**
 * Publishes a sign-in response. Type 0 goes to refreshTokenLiveData and any other type to
 * signInLiveData.
 */
public final class SignInResponseHandler extends FunctionBase implements Function1 {
    public final int type;
    public final LoginViewModel viewModel;

    public SignInResponseHandler(LoginViewModel loginViewModel, int type) {
        super(1);
        this.type = type;
        this.viewModel = loginViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        LoginViewModel loginViewModel = this.viewModel;
        int type = this.type;
        // The inner switch tests the same type as the outer one. So outer case 0 always takes
        // inner case 0, and the default always takes the inner default.
        switch (type) {
            case 0:
                // Only SignInResponse is accepted; any other argument throws ClassCastException.
                SignInResponse signInResponse = (SignInResponse) obj;
                switch (type) {
                    case 0:
                        loginViewModel.refreshTokenLiveData.setValue(new SuccessResult(signInResponse));
                        break;
                    default:
                        loginViewModel.signInLiveData.setValue(new SuccessResult(signInResponse));
                        break;
                }
                return unit;
            default:
                SignInResponse signInResponse2 = (SignInResponse) obj;
                switch (type) {
                    case 0:
                        loginViewModel.refreshTokenLiveData.setValue(new SuccessResult(signInResponse2));
                        break;
                    default:
                        loginViewModel.signInLiveData.setValue(new SuccessResult(signInResponse2));
                        break;
                }
                return unit;
        }
    }
}
