/*
 * Shows a fixed web page in a web view, using a lazily inflated binding that also serves as the
 * screen's root binding. Each resume clears the web cache, enables JavaScript, blocks mixed
 * content, installs a TermsWebViewClient, reloads the page and then logs a screen view. initData
 * tints the status bar, picks the icon contrast from the tint's luminance, keeps the keyboard
 * hidden and wires the retry button. Pressing back finishes this activity and those below it in
 * the task that share its affinity.
 */
package es.elvano.app.ui.termsandconditions;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.viewbinding.ViewBinding;

import app.binding.WebViewBinding;

import extensions.Extensions;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.terms.TermsWebViewClient;

import app.ui.BaseActivity;

import com.google.android.material.datepicker.ScreenClickAction;

import es.elvano.app.R;

public final class TermsAndConditionsActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    public final Lazy binding;

    public TermsAndConditionsActivity() {
        Intrinsics.checkNotNull(TermsAndConditionsActivity.class.getSimpleName());
        // The layout inflater is first used when the lazy value is read, not during construction.
        Function0<WebViewBinding> bindingProvider = () -> WebViewBinding.inflate(this.getLayoutInflater());
        this.binding = LazyKt.lazy(bindingProvider);
    }

    /**
     * Every call returns the same instance, so the repeated calls in onResume all configure one
     * web view.
     */
    public final WebViewBinding getTermsBinding() { return (WebViewBinding) this.binding.getValue(); }

    @Override
    public final void handleBackPressed() {
        super.finishAffinity();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Passing true also drops cached disk files, so each resume fetches the page again.
        this.getTermsBinding().webView.clearCache(true);
        this.getTermsBinding().webView.getSettings().setJavaScriptEnabled(true);
        this.getTermsBinding().webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        this.getTermsBinding().webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        this.getTermsBinding().webView.setWebViewClient(new TermsWebViewClient(this));
        // Because this runs in onResume, returning to the screen always reloads the page.
        this.getTermsBinding().webView.loadUrl("https://www.company.example/terms-and-conditions");
        super.logScreenView("Terms and Conditions", "TermsAndConditionsActivity");
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void initData() {
        Window window = this.getWindow();
        // Integer.MIN_VALUE is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which setStatusBarColor needs in
        // order to take effect.
        window.addFlags(Integer.MIN_VALUE);
        int color = ContextCompat.getColor(this, R.color.statusbar_color);
        View decorView = this.getWindow().getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "this.window.decorView");
        this.getWindow().setStatusBarColor(color);
        // The light-status-bar flag only exists from API 23, so older devices keep the default
        // icon colour.
        if (Build.VERSION.SDK_INT >= 23) {
            // Dark status bar gets light icons, light status bar gets dark icons.
            if (ColorUtils.calculateLuminance(color) < 0.5D) {
                // Clears SYSTEM_UI_FLAG_LIGHT_STATUS_BAR and keeps every other visibility bit.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                // For example, a luminance of 0.8 lands here and sets the bit, so the icons draw
                // dark on the light bar.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }

        // The combined mode set just below replaces this one.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The keyboard is hidden whenever this window gains focus. It keeps the adjust-pan set
        // above.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        this.setLoading(false);
        AppCompatButton retryButton = this.getTermsBinding().retryButton;
        ScreenClickAction clickListener = new ScreenClickAction(this, 11);
        Extensions.setSafeClickListener(clickListener, retryButton);
    }

    @Override
    public final void initListeners() {
    }

    /**
     * Returns the same lazily built instance as getTermsBinding, so whichever caller comes first
     * triggers inflation.
     */
    @Override
    public final ViewBinding getBinding() {
        return this.getTermsBinding();
    }
}
