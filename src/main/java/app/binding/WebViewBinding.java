/*
 * Holds the root, an accept button and a WebView of the terms layout; inflate builds it from that
 * layout without a parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.app.R;

public final class WebViewBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    public final AppCompatButton retryButton;

    public final WebView webView;

    public WebViewBinding(ConstraintLayout constraintLayout, AppCompatButton appCompatButton, WebView webView) {
        this.rootLayout = constraintLayout;
        this.retryButton = appCompatButton;
        this.webView = webView;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    /**
     * Inflates the terms layout, detached, and binds its button and web view.
     */
    public static WebViewBinding inflate(LayoutInflater inflater) {
        // Passing a null parent with attachToRoot false leaves attaching to the caller. The
        // children are not checked, so retryButton or webView is null when findChildViewById finds
        // no view with that id, instead of the exception the other inflate methods throw.
        View root = inflater.inflate(R.layout.activity_terms_and_conditions, null, false);
        return new WebViewBinding((ConstraintLayout) root,
                (AppCompatButton) ViewBindings.findChildViewById(root, R.id.btAcceptTerms),
                (WebView) ViewBindings.findChildViewById(root, R.id.webView));
    }
}
