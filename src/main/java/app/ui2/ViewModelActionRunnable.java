package app.ui2;

import es.elvano.app.ui.mainwebview.MainWebViewViewModel;
import reactive.CompletionAction;

/**
 * Runs one view model activation step, chosen by kind.
 */
public final class ViewModelActionRunnable implements CompletionAction {
    public final int it;
    public final MainWebViewViewModel viewModel;

    public ViewModelActionRunnable(MainWebViewViewModel mainWebViewViewModel, int kind) {
        this.it = kind;
        this.viewModel = mainWebViewViewModel;
    }

    @Override // reactive.CompletionAction
    public final void run() {
        int kind = this.it;
        MainWebViewViewModel mainWebViewViewModel = this.viewModel;
        switch (kind) {
            // Kinds 0 to 2 select specific steps; any other value marks the activation as sent.
            case 0:
                MainWebViewViewModel.showActivationHelp(mainWebViewViewModel);
                return;
            case 1:
                MainWebViewViewModel.unlock(mainWebViewViewModel);
                return;
            case 2:
                MainWebViewViewModel.startActivation(mainWebViewViewModel);
                return;
            default:
                MainWebViewViewModel.markActivationSent(mainWebViewViewModel);
                return;
        }
    }
}
