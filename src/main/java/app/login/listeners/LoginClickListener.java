/*
 * Handles taps on the login screen, with the type given at construction choosing the action for
 * the view this listener is set on. Type 0 checks the user and password fields and calls signIn
 * only when both have non-blank text. Types 1 to 4 open other screens. Types 5 and 6 toggle
 * whether a password field is masked. Any other type fades out the help focus image and shows the
 * help tooltip. All state lives on the activity: its binding and its two password-visibility
 * flags.
 */
package app.login.listeners;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.ImageButton;

import kotlin.jvm.internal.Intrinsics;
import app.fcc.util.AppUtils;
import app.webview.MaskingTransformation;
import es.elvano.app.R;
import es.elvano.app.ui.help.ReportIssueActivity;
import es.elvano.app.ui.login.LoginActivity;
import es.elvano.app.ui.recoverpassword.RecoverPasswordActivity;
import es.elvano.app.ui.recoveruser.RecoverUserActivity;
import es.elvano.app.ui.register.RegisterActivity;
import tooltip.TooltipManager;
import com.github.florent37.viewtooltip.TooltipPosition;

public final class LoginClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; values outside 0 to 6 fall to the default branch.
     */
    public final int type;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity loginActivity, int type) {
        this.type = type;
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        LoginActivity loginActivity = this.activity;
        switch (type) {
            case 0: {
                // Kotlin's parameter null check on the captured activity; it throws
                // NullPointerException if the activity is null.
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                // Both fields are checked independently before anything is decided, so an empty
                // submit marks both input layouts at once instead of stopping at the first.
                if (AppUtils.isNullOrBlank(loginActivity.getLoginBinding().etPassword.getText().toString())) {
                    loginActivity.getLoginBinding().tilPassword.setError(loginActivity.getString(R.string.validation_empty_field));
                } else {
                    // An empty error string clears a message left by an earlier attempt.
                    loginActivity.getLoginBinding().tilPassword.setError("");
                }
                if (AppUtils.isNullOrBlank(loginActivity.getLoginBinding().etUser.getText().toString())) {
                    loginActivity.getLoginBinding().tilUser.setError(loginActivity.getString(R.string.validation_empty_field));
                } else {
                    loginActivity.getLoginBinding().tilUser.setError("");
                }
                // isNullOrBlank treats whitespace-only text as blank. For example, user "user1"
                // with password "   " marks the password field and does not sign in.
                if (!AppUtils.isNullOrBlank(loginActivity.getLoginBinding().etPassword.getText().toString()) && !AppUtils.isNullOrBlank(loginActivity.getLoginBinding().etUser.getText().toString())) {
                    loginActivity.signIn();
                    return;
                }
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                loginActivity.startActivity(new Intent(loginActivity, RegisterActivity.class));
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                Intent intent = new Intent(loginActivity, RecoverPasswordActivity.class);
                // Passes the user field's current text, which may be empty, under the key
                // intent_key_recover_password_user for the opened screen to read.
                intent.putExtra("intent_key_recover_password_user", loginActivity.getLoginBinding().etUser.getText().toString());
                loginActivity.startActivity(intent);
                return;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                loginActivity.startActivity(new Intent(loginActivity, RecoverUserActivity.class));
                return;
            }
            case 4: {
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                loginActivity.startActivity(new Intent(loginActivity, ReportIssueActivity.class));
                return;
            }
            case 5: {
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                // passwordShown is true right after the plain-text branch ran. So this branch masks
                // the field again and sets the open-eye icon.
                if (loginActivity.passwordShown) {
                    loginActivity.getLoginBinding().etPassword.setTransformationMethod(new MaskingTransformation());
                    // Puts the cursor after the last character once the transformation method has
                    // changed.
                    loginActivity.getLoginBinding().etPassword.setSelection(loginActivity.getLoginBinding().etPassword.getText().length());
                    loginActivity.getLoginBinding().ivShowHidePassword.setImageDrawable(loginActivity.getDrawable(R.drawable.ic_eye_open));
                } else {
                    // HideReturnsTransformationMethod hides only carriage returns, so every
                    // password character becomes visible.
                    loginActivity.getLoginBinding().etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    loginActivity.getLoginBinding().etPassword.setSelection(loginActivity.getLoginBinding().etPassword.getText().length());
                    loginActivity.getLoginBinding().ivShowHidePassword.setImageDrawable(loginActivity.getDrawable(R.drawable.ic_eye_closed));
                }
                // Flipping the flag after the branch keeps it in step with what the field now
                // shows, so the next tap takes the other branch.
                loginActivity.passwordShown = !loginActivity.passwordShown;
                return;
            }
            case 6: {
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                // Same toggle as type 5, for the remember-user password field, using
                // rememberUserPasswordShown as its flag.
                if (loginActivity.rememberUserPasswordShown) {
                    loginActivity.getLoginBinding().etPasswordRememberUser.setTransformationMethod(new MaskingTransformation());
                    loginActivity.getLoginBinding().etPasswordRememberUser.setSelection(loginActivity.getLoginBinding().etPasswordRememberUser.getText().length());
                    loginActivity.getLoginBinding().ivShowHidePasswordRememberUser.setImageDrawable(loginActivity.getDrawable(R.drawable.ic_eye_open));
                } else {
                    loginActivity.getLoginBinding().etPasswordRememberUser.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    loginActivity.getLoginBinding().etPasswordRememberUser.setSelection(loginActivity.getLoginBinding().etPasswordRememberUser.getText().length());
                    loginActivity.getLoginBinding().ivShowHidePasswordRememberUser.setImageDrawable(loginActivity.getDrawable(R.drawable.ic_eye_closed));
                }
                loginActivity.rememberUserPasswordShown = !loginActivity.rememberUserPasswordShown;
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                // Reverses LoginBindingFactory's fade-in by animating the focus image to
                // transparent, then shows the login_help tooltip below the help button.
                loginActivity.getLoginBinding().ivLoginHelpFocus.animate().alpha(0.0f).start();
                ImageButton imageButton = loginActivity.getLoginBinding().ibLoginHelp;
                Intrinsics.checkNotNullExpressionValue(imageButton, "binding.ibLoginHelp");
                TooltipManager.instance.showTooltip(loginActivity, imageButton, R.string.login_help, TooltipPosition.BOTTOM);
                return;
            }
        }
    }
}
