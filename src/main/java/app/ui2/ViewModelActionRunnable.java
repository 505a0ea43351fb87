/*
 * An RxJava Action that forwards to one of four static completion dispatchers on the view model,
 * chosen by a kind fixed at construction. Kinds 0, 1 and 2 select the save user name, FCM token
 * registration and sign-out dispatchers.
 */
package app.ui2;

import es.elvano.app.ui.mainwebview.MainWebViewViewModel;
import io.reactivex.rxjava3.functions.Action;

public final class ViewModelActionRunnable implements Action {
    public final int kind;
    public final MainWebViewViewModel viewModel;

    public ViewModelActionRunnable(MainWebViewViewModel mainWebViewViewModel, int kind) {
        this.kind = kind;
        this.viewModel = mainWebViewViewModel;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        int kind = this.kind;
        MainWebViewViewModel mainWebViewViewModel = this.viewModel;
        switch (kind) {
            case 0:
                MainWebViewViewModel.dispatchSaveUserNameComplete(mainWebViewViewModel);
                return;
            case 1:
                MainWebViewViewModel.dispatchRegisterFcmTokenComplete(mainWebViewViewModel);
                return;
            case 2:
                MainWebViewViewModel.dispatchSignOutComplete(mainWebViewViewModel);
                return;
            default:
                // Any kind other than 0, 1 or 2, negatives included, reaches the recover user
                // dispatcher.
                MainWebViewViewModel.dispatchRecoverUserComplete(mainWebViewViewModel);
                return;
        }
    }
}
