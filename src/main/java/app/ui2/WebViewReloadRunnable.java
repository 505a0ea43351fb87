/*
 * A Runnable for the main web view activity that picks its behaviour from an action number fixed
 * at construction. Action 0 reloads the web view; action 1 stops loading, hides the loading
 * indicator and asks the view model to refresh the token; any other value shows the unauthorized
 * error.
 */
package app.ui2;

import kotlin.jvm.internal.Intrinsics;
import es.elvano.app.ui.mainwebview.MainWebViewActivity;
import es.elvano.app.ui.mainwebview.MainWebViewViewModel;

public final class WebViewReloadRunnable implements Runnable {
    public final int action;
    public final MainWebViewActivity activity;

    public WebViewReloadRunnable(MainWebViewActivity mainWebViewActivity, int action) {
        this.action = action;
        this.activity = mainWebViewActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        MainWebViewActivity mainWebViewActivity = this.activity;
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(mainWebViewActivity, "this$0");
                // Reading the web view through getBinding requires the activity's binding to exist
                // when this runs.
                mainWebViewActivity.getBinding().webViewMain.reload();
                break;
            case 1:
                Intrinsics.checkNotNullParameter(mainWebViewActivity, "this$0");
                // Stopping the load first means the refresh starts with no page request in flight,
                // and the indicator is cleared to match.
                mainWebViewActivity.getBinding().webViewMain.stopLoading();
                mainWebViewActivity.showLoading(false);
                MainWebViewViewModel mainWebViewViewModel = mainWebViewActivity.viewModel;
                if (mainWebViewViewModel != null) {
                    mainWebViewViewModel.callRefreshToken();
                    break;
                } else {
                    // Throws if the activity's view model was never assigned, so no refresh is
                    // attempted.
                    Intrinsics.throwUninitializedPropertyAccessException("mainWebViewViewModel");
                    throw null;
                }
            default:
                // Only the label passed to the null check differs here; it checks the same
                // activity as the other branches.
                Intrinsics.checkNotNullParameter(mainWebViewActivity, "$activity");
                mainWebViewActivity.showUnauthorizedError();
                break;
        }
    }
}
