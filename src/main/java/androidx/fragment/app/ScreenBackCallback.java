package androidx.fragment.app;

import androidx.activity.OnBackPressedCallback;

import app.ui.BaseActivity;

/**
 * Back callback of every screen: always enabled, hands back to the screen's handleBackPressed.
 */
public final class ScreenBackCallback extends OnBackPressedCallback {
    public final BaseActivity activity;

    public ScreenBackCallback(BaseActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        this.activity.handleBackPressed();
    }
}
