package app.terms;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import es.elvano.app.ui.termsandconditions.TermsAndConditionsActivity;

import kotlin.text.StringsKt;

public final class TermsWebViewClient extends WebViewClient {

    public final TermsAndConditionsActivity activity;

    public TermsWebViewClient(TermsAndConditionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView webview, String url) {

        super.onPageFinished(webview, url);

        Log.d("l>", "onPageFinished url: " + url);

        // An empty title means the page did not load properly, so try again
        if (StringsKt.equals(webview != null ? webview.getTitle() : null, "", false)) {
            if (webview != null) webview.reload();
        } else activity.hideLoading();
    }

    @Override
    public final void onPageStarted(WebView webview, String url, Bitmap bitmap) {

        super.onPageStarted(webview, url, bitmap);

        Log.d("l>", "onPageStarted url: " + url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, WebResourceRequest request) {

        // A null request is checked as the string "null". When the StringsKt.contains test against
        // "viewerng" passes, a fixed page opens through a VIEW intent instead.
        if (StringsKt.contains(String.valueOf(request != null ? request.getUrl() : null), "viewerng", false)) {

            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.company.example/terms-and-conditions"));

            activity.startActivity(intent);
            // Returning true keeps the WebView from loading this URL itself.
            return true;
        }

        return super.shouldOverrideUrlLoading(webview, request);
    }
}
