package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import ui.ViewBindingSource;

public final class WebViewBinding implements ViewBindingSource {

    public final ConstraintLayout rootLayout;

    public final AppCompatButton retryButton;

    public final WebView webView;

    /**
     * Stores the three views as given, with no null checks. A null root makes getRoot return null.
     */
    public WebViewBinding(ConstraintLayout constraintLayout, AppCompatButton appCompatButton, WebView webView) {
        this.rootLayout = constraintLayout;
        this.retryButton = appCompatButton;
        this.webView = webView;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
