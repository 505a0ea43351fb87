package app.webview;

import android.webkit.WebView;

import collections.Lists;
import app.core.util.Intrinsics;
import functions.ActivityFunction;
import j6.FunctionBase;
import lang.Unit;
import logging.LogTree;
import logs.Logger;
import app.ui2.WebViewReloadRunnable;

import es.elvano.app.domain.models.login.WebModel;
import es.elvano.app.ui.mainwebview.MainWebViewActivity;
import es.elvano.app.ui.mainwebview.MainWebViewViewModel;

import java.util.List;

public final class CookieRefreshTask extends FunctionBase implements ActivityFunction {
    public final MainWebViewViewModel viewModel;
    public final MainWebViewActivity activity;
    public final WebView webView;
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
            this.viewModel.refreshTokenSync();
        }
        catch(Exception err) {
            err.printStackTrace();
            activity.runOnUiThread(new WebViewReloadRunnable(activity, 2));
            return Unit.INSTANCE;
        }

        WebModel webModel = com.google.android.gms.stats.a_2.g().a;
        LogTree logger = Logger.tree;
        List<String> oldCookies =  webModel != null ?  webModel.getCookies() : null;
        String lastCookie = null;

        if (oldCookies != null) {
            lastCookie = (String) Lists.last(oldCookies);
        }
        String msg = "OLD_COOKIES: " + (lastCookie == null ? "" : lastCookie);
        Object[] args = new Object[0];
        logger.getClass();
        LogTree.info(args);

        // Replace the session cookies with the ones stored after the token refresh
        if (webModel != null) {
            Intrinsics.checkNotNullParameter(activity, "context");
            webModel.setCookies(Intrinsics.Y(new String[]{ Intrinsics.V(activity, "accessCookies") }));
        }

        String lastCookie2 = null;
        if (webModel != null) {
            List<String> newCookies = webModel.getCookies();
            if (newCookies != null) {
                lastCookie2 = (String) Lists.last(newCookies);
            }
        }
        String newMsg = "NEW_COOKIES: " + (lastCookie2 != null ? lastCookie2 : "");
        LogTree.info();
        WebView webView = this.webView;
        boolean reload = this.reloadOnFailure;
        webView.post(new com.google.firebase.messaging.t_2(webModel, webView, reload));
        return Unit.INSTANCE;
    }
}
