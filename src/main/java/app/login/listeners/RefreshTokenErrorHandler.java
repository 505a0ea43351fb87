package app.login.listeners;

import app.util.result.ErrorResult;
import j6.FunctionBase;
import es.elvano.app.data.responses.base.ErrorBase;
import es.elvano.app.ui.login.LoginViewModel;
import core.Unit;
import functions.Function1;

public final class RefreshTokenErrorHandler extends FunctionBase implements Function1 {
    public final LoginViewModel viewModel;

    /**
     * Callback for a failed token refresh.
     */
    public RefreshTokenErrorHandler(LoginViewModel loginViewModel) {
        super(1);
        this.viewModel = loginViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every throwable is wrapped as a DEFAULT-typed ErrorBase and published on
        // refreshTokenLiveData.
        Throwable throwable = (Throwable) obj;
        this.viewModel.refreshTokenLiveData.setValue(new ErrorResult(new ErrorBase(throwable, ErrorBase.ErrorType.DEFAULT)));
        return Unit.INSTANCE;
    }
}
