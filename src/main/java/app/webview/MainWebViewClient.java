package app.webview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.URLUtil;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.core.util.CoroutineUtils;
import app.logging.Logger;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import es.elvano.app.ui.mainwebview.MainWebViewActivity;
import es.elvano.app.ui.mainwebview.MainWebViewViewModel;

import java.net.URISyntaxException;

public final class MainWebViewClient extends WebViewClient {
    public final MainWebViewActivity activity;
    public final WebView webView;
    public final MainWebViewViewModel viewModel;
    public MainWebViewClient(MainWebViewActivity activity, WebView webView, MainWebViewViewModel viewModel) {
        this.activity = activity;
        this.webView = webView;
        this.viewModel = viewModel;
    }
    @Override
    public void onPageFinished(WebView view, String url) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        super.onPageFinished(view, url);
        String msg = "onPageFinished url: " + url;
        Logger.debug(msg);
        // While sessionExpired is set, finishes are not reported. A page that failed
        // authentication therefore does not count as loaded until CookieRefreshTask clears the
        // flag.
        if (!StringsKt.contains(url, "samlv20", false) && !WebViewState.sessionExpired) {
            WebViewListener listener = WebViewState.listener;
            if (listener == null) {
                // A null listener throws UninitializedPropertyAccessException; the throw on the
                // next line is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("mListener");
                throw null;
            }
            // The listener is cast to MainWebViewActivity, so only that activity can serve as the
            // listener.
            MainWebViewActivity activity = (MainWebViewActivity) listener;
            activity.onPageLoaded();
            // Only this exact string triggers onLoggedOut. The same logout with other parameters
            // or another parameter order does not match.
            if (Intrinsics.areEqual(url, "https://access.company.example/oam/server/logout?end_url=https://portal.company.example/c/portal/logout")) {
                activity.onLoggedOut();
            }
        }
    }
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        super.onPageStarted(view, url, favicon);
        String msg = "onPageStarted url: " + url;
        Logger.debug(msg);
        WebViewListener listener = WebViewState.listener;
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mListener");
            throw null;
        }
        ((MainWebViewActivity) listener).showLoading(false);
    }
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        int errorCode = -1;
        // getErrorCode exists from API 23 on. Below that, or when error is null, the code stays -1
        // and the method returns at the next check.
        if (Build.VERSION.SDK_INT >= 23 && error != null) {
            errorCode = error.getErrorCode();
        }
        // Only authentication and proxy authentication errors are handled here
        if (errorCode != -4 && errorCode != -5) {
            return;
        }
        MainWebViewViewModel model = this.viewModel;
        // With a valid token the error is left alone, and the page stays as the WebView rendered
        // it.
        if (model.invalidToken()) {
            WebViewState.sessionExpired = true;
            WebViewListener listener = WebViewState.listener;
            if (listener != null) {
                ((MainWebViewActivity) listener).showLoading(false);
                CookieRefreshTask task = new CookieRefreshTask(model, activity, webView);
                // The flag is set before the task starts, so onPageFinished stays quiet until the
                // task's posted step resets it.
                CoroutineUtils.startThread(true, task, 30);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mListener");
            throw null;
        }
    }
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Passes every request through; nothing is intercepted.
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // handled is never changed. Every branch except the allowed-host one therefore tells the
        // WebView not to load the URL, whether or not an app was found.
        boolean handled = true;
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(request, "request");
        String url = request.getUrl().toString();
        Intrinsics.checkNotNullExpressionValue(url, "request.url.toString()");
        // Only the host decides whether a link stays in the app; "null" when there is none.
        String host = String.valueOf(request.getUrl().getHost());
        if (StringsKt.startsWith(url, "intent://", false)) {
            WebView webView = this.webView;

            Intent intent = new Intent("android.intent.action.VIEW").setData(Uri.parse(url));
            Intrinsics.checkNotNullExpressionValue(intent, "Intent(Intent.ACTION_VIEW).setData(Uri.parse(url))");
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
            }
            else {
                try {
                    intent = Intent.parseUri(url, 1);
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.setComponent(null);
                    intent.setSelector(null);
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivity(intent);
                    }
                    else {
                        // Next comes the browser_fallback_url extra, loaded in this WebView only
                        // if it is an http or https URL.
                        String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                        if (fallbackUrl != null && URLUtil.isNetworkUrl(fallbackUrl)) {
                            webView.loadUrl(fallbackUrl);
                        }
                        else {
                            // Offer the target app in the store
                            intent = new Intent("android.intent.action.VIEW").setData(Uri.parse("market://details?id=" + intent.getPackage()));
                            Intrinsics.checkNotNullExpressionValue(intent, "Intent(Intent.ACTION_VIE\u2026kage())\n                )");
                            // When the parsed intent names no package, string concatenation puts
                            // "null" into the store URL. The store page opens only if some app
                            // handles market links.
                            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                                activity.startActivity(intent);
                            }
                        }
                    }
                }
                catch (URISyntaxException e) {
                }
            }
        }
        else if (!StringsKt.startsWith(url, "market://", false)
                && !StringsKt.startsWith(url, "vnd:youtube", false)
                && !StringsKt.startsWith(url, "tel:", false)
                && !StringsKt.startsWith(url, "mailto:", false)
                && (StringsKt.contains(host, "company", true)
                    || StringsKt.contains(host, "holidayclubs-pre.travel.example", true)
                    || StringsKt.contains(host, "holidayclubs.travel.example", true)
                    || StringsKt.contains(host, "addonpayments.com", true))
        ) {
            // Reached only by URLs that are not market, YouTube, tel or mailto links and whose
            // host contains one of the listed fragments, ignoring case. For example, a host ending
            // in "company.example" matches "company".
            Object[] args = new Object[0];
            Logger.debug(args);
            // The default implementation returns false, so the WebView loads the URL itself.
            return super.shouldOverrideUrlLoading(view, request);
        }
        else {
            // Every other URL, including market:, tel: and mailto:, goes to whichever app handles
            // VIEW. If none does, the exception is caught and the link does nothing.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            try {
                activity.startActivity(intent);
            }
            catch (ActivityNotFoundException e) {
            }
        }

        return handled;
    }
}
