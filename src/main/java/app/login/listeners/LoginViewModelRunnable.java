/*
 * An RxJava Action whose run calls one of three static LoginViewModel helpers, chosen by the type
 * fixed at construction: 0 calls accessSetSignOutEmpty, 1 calls accessSetGetCredentialsEmpty, and
 * any other value calls accessSetSaveUserNameEmpty.
 */
package app.login.listeners;

import es.elvano.app.ui.login.LoginViewModel;
import io.reactivex.rxjava3.functions.Action;

public final class LoginViewModelRunnable implements Action {
    public final int type;
    public final LoginViewModel viewModel;

    public LoginViewModelRunnable(LoginViewModel loginViewModel, int type) {
        this.type = type;
        this.viewModel = loginViewModel;
    }

    @Override
    public final void run() {
        int type = this.type;
        // run takes no input and returns nothing, so its only work is passing the captured view
        // model to the chosen helper.
        LoginViewModel loginViewModel = this.viewModel;
        switch (type) {
            case 0:
                LoginViewModel.accessSetSignOutEmpty(loginViewModel);
                return;
            case 1:
                LoginViewModel.accessSetGetCredentialsEmpty(loginViewModel);
                return;
            default:
                LoginViewModel.accessSetSaveUserNameEmpty(loginViewModel);
                return;
        }
    }
}
