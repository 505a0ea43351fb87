/*
 * Refreshes the session token synchronously, then replaces the session's web cookies with the
 * single string stored under "accessCookies", logging the last cookie before and after. If the
 * refresh throws, it posts a WebViewReloadRunnable to the UI thread and stops there. The last step
 * is posted to the WebView. It clears the expired-session flag in WebViewState, then either
 * rewrites the cookies through clearSessionCookies and reloads when that finishes, or just
 * reloads. MainWebViewClient starts it on a thread when an authentication error meets an invalid
 * token.
 */
package app.webview;

import android.webkit.WebView;

import es.elvano.app.core.util.AppUtils;
import app.logging.Logger;
import app.viewmodel.UserSession;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.ui2.WebViewReloadRunnable;

import es.elvano.app.domain.models.login.WebModel;
import es.elvano.app.ui.mainwebview.MainWebViewActivity;
import es.elvano.app.ui.mainwebview.MainWebViewViewModel;

import java.util.List;

public final class CookieRefreshTask extends Lambda implements Function0 {
    public final MainWebViewViewModel viewModel;
    public final MainWebViewActivity activity;
    public final WebView webView;
    /**
     * Set to true by the only constructor. It decides whether the posted step reloads the page
     * after the cookie rewrite; it plays no part on the refresh-failure path.
     */
    public final boolean reloadOnFailure;

    public CookieRefreshTask(MainWebViewViewModel viewModel, MainWebViewActivity activity, WebView webView) {
        super(0);
        this.viewModel = viewModel;
        this.activity = activity;
        this.webView = webView;
        reloadOnFailure = true;
    }
    @Override
    public final Object invoke() {
        MainWebViewActivity activity = this.activity;
        try {
            // Blocks until the refresh finishes. Any exception ends the task before the session
            // cookies are touched.
            this.viewModel.refreshTokenSync();
        }
        catch(Exception err) {
            err.printStackTrace();
            activity.runOnUiThread(new WebViewReloadRunnable(activity, 2));
            return Unit.INSTANCE;
        }

        WebModel webModel = UserSession.get().webModel;
        // With no session model there are no old or new cookies, and both log lines print an empty
        // value.
        List<String> oldCookies =  webModel != null ?  webModel.getCookies() : null;
        String lastCookie = null;

        if (oldCookies != null) {
            // Kotlin's last throws NoSuchElementException on an empty list, so an empty cookie
            // list ends the task here.
            lastCookie = (String) CollectionsKt.last(oldCookies);
        }
        String msg = "OLD_COOKIES: " + (lastCookie == null ? "" : lastCookie);
        Logger.info(msg);

        // Replace the session cookies with the ones stored after the token refresh
        if (webModel != null) {
            Intrinsics.checkNotNullParameter(activity, "context");
            // Whatever the list held before, it now has exactly one element.
            webModel.setCookies(CollectionsKt.listOf(new String[]{ AppUtils.getStoredString(activity, "accessCookies") }));
        }

        String lastCookie2 = null;
        if (webModel != null) {
            List<String> newCookies = webModel.getCookies();
            if (newCookies != null) {
                lastCookie2 = (String) CollectionsKt.last(newCookies);
            }
        }
        String newMsg = "NEW_COOKIES: " + (lastCookie2 != null ? lastCookie2 : "");
        Logger.info(newMsg);
        WebView webView = this.webView;
        boolean reload = this.reloadOnFailure;
        // WebView calls must run on its own thread, hence the post. Clearing the flag there lets
        // onPageFinished report the reloaded page again.
        webView.post(() -> {
            // The new cookies replace the old ones before the page loads again.
            WebViewState.sessionExpired = false;
            if (webModel != null) {
                // When reload is false the callback is null, so the cookies are rewritten but no
                // reload follows.
                app.fcc.util.AppUtils.clearSessionCookies(webView, webModel, reload ? webView::reload : null);
            } else if (reload) {
                webView.reload();
            }
        });
        return Unit.INSTANCE;
    }
}
