package app.login.listeners;

import es.elvano.app.ui.login.LoginViewModel;
import reactive.CompletionAction;

/**
 * Completion callback that emits an empty result. Type 0 is sign-out, 1 is credentials, and any
 * other value is the user-name save.
 */
public final class LoginViewModelRunnable implements CompletionAction {
    public final int type;
    public final LoginViewModel viewModel;

    public LoginViewModelRunnable(LoginViewModel loginViewModel, int type) {
        this.type = type;
        this.viewModel = loginViewModel;
    }

    @Override
    public final void run() {
        int type = this.type;
        LoginViewModel loginViewModel = this.viewModel;
        switch (type) {
            case 0:
                LoginViewModel.emitSignOutEmpty(loginViewModel);
                return;
            case 1:
                LoginViewModel.emitGetCredentialsEmpty(loginViewModel);
                return;
            default:
                LoginViewModel.emitSaveUserNameEmpty(loginViewModel);
                return;
        }
    }
}
