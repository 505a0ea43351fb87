package app.login.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import binding.LoginBinding;
import app.core.util.Intrinsics;
import functions.ActivityFunction;
import j6.FunctionBase;
import com.google.android.material.textfield.TextInputLayout;

import es.elvano.app.R;
import es.elvano.app.ui.login.LoginActivity;
import es.elvano.app.ui.widgets.StatusBarView;
import core.Unit;
import tooltip.TooltipManager;
import com.github.florent37.viewtooltip.TooltipPosition;

/**
 * Builds the login binding (type 0), or shows the help highlight for any other type.
 */
public final class LoginBindingFactory extends FunctionBase implements ActivityFunction {
    public final int type;
    public final LoginActivity activity;

    public LoginBindingFactory(LoginActivity loginActivity, int type) {
        // 0 matches invoke taking no arguments.
        super(0);
        this.type = type;
        this.activity = loginActivity;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        LoginActivity loginActivity = this.activity;
        switch (type) {
            // Inflates activity_login and checks every required child in a fixed order. The first
            // lookup that gives null aborts the build.
            case 0:
                // With a null parent and attachToRoot false, the inflated root is returned
                // detached, and the caller must set it as content.
                View root = loginActivity.getLayoutInflater().inflate(R.layout.activity_login, null, false);
                // missingId is set before each lookup, so when a lookup yields null it names that
                // id. The exception below then reports exactly the first child found absent.
                int missingId = R.id.btLogin;
                // Each result is cast to the widget type the binding expects. A view of another
                // type in the layout throws ClassCastException here instead of returning null.
                AppCompatButton appCompatButton = (AppCompatButton) com.bumptech.glide.c_2.m(R.id.btLogin, root);
                if (appCompatButton != null) {
                    missingId = R.id.clFooterContent;
                    // Some children, like this one, are only required to exist. They are checked
                    // and then dropped, because LoginBinding does not keep them.
                    if (((ConstraintLayout) com.bumptech.glide.c_2.m(R.id.clFooterContent, root)) != null) {
                        missingId = R.id.clLoginFields;
                        if (((ConstraintLayout) com.bumptech.glide.c_2.m(R.id.clLoginFields, root)) != null) {
                            missingId = R.id.clParent;
                            if (((ConstraintLayout) com.bumptech.glide.c_2.m(R.id.clParent, root)) != null) {
                                missingId = R.id.etPassword;
                                EditText editText = (EditText) com.bumptech.glide.c_2.m(R.id.etPassword, root);
                                if (editText != null) {
                                    missingId = R.id.etPasswordRememberUser;
                                    EditText editText2 = (EditText) com.bumptech.glide.c_2.m(R.id.etPasswordRememberUser, root);
                                    if (editText2 != null) {
                                        missingId = R.id.etUser;
                                        EditText editText3 = (EditText) com.bumptech.glide.c_2.m(R.id.etUser, root);
                                        if (editText3 != null) {
                                            missingId = R.id.ibLoginHelp;
                                            ImageButton imageButton = (ImageButton) com.bumptech.glide.c_2.m(R.id.ibLoginHelp, root);
                                            if (imageButton != null) {
                                                missingId = R.id.ivLoginHelpFocus;
                                                ImageView imageView = (ImageView) com.bumptech.glide.c_2.m(R.id.ivLoginHelpFocus, root);
                                                if (imageView != null) {
                                                    missingId = R.id.ivShowHidePassword;
                                                    ImageView imageView2 = (ImageView) com.bumptech.glide.c_2.m(R.id.ivShowHidePassword, root);
                                                    if (imageView2 != null) {
                                                        missingId = R.id.ivShowHidePasswordRememberUser;
                                                        ImageView imageView3 = (ImageView) com.bumptech.glide.c_2.m(R.id.ivShowHidePasswordRememberUser, root);
                                                        if (imageView3 != null) {
                                                            missingId = R.id.llNormalLogin;
                                                            LinearLayout linearLayout = (LinearLayout) com.bumptech.glide.c_2.m(R.id.llNormalLogin, root);
                                                            if (linearLayout != null) {
                                                                missingId = R.id.llRememberUserLogin;
                                                                LinearLayout linearLayout2 = (LinearLayout) com.bumptech.glide.c_2.m(R.id.llRememberUserLogin, root);
                                                                if (linearLayout2 != null) {
                                                                    missingId = R.id.rl_splash_view;
                                                                    RelativeLayout relativeLayout = (RelativeLayout) com.bumptech.glide.c_2.m(R.id.rl_splash_view, root);
                                                                    if (relativeLayout != null) {
                                                                        missingId = R.id.svParent;
                                                                        // svParent is another presence-only check. Removing
                                                                        // it from the layout breaks inflation even though no
                                                                        // code holds the view.
                                                                        if (((NestedScrollView) com.bumptech.glide.c_2.m(R.id.svParent, root)) != null) {
                                                                            missingId = R.id.tilPassword;
                                                                            TextInputLayout textInputLayout = (TextInputLayout) com.bumptech.glide.c_2.m(R.id.tilPassword, root);
                                                                            if (textInputLayout != null) {
                                                                                missingId = R.id.tilPasswordRememberUser;
                                                                                TextInputLayout textInputLayout2 = (TextInputLayout) com.bumptech.glide.c_2.m(R.id.tilPasswordRememberUser, root);
                                                                                if (textInputLayout2 != null) {
                                                                                    missingId = R.id.tilUser;
                                                                                    TextInputLayout textInputLayout3 = (TextInputLayout) com.bumptech.glide.c_2.m(R.id.tilUser, root);
                                                                                    if (textInputLayout3 != null) {
                                                                                        missingId = R.id.tvHelloLabel;
                                                                                        // The label TextViews tvHelloLabel, tvPasswordLabel,
                                                                                        // tvPasswordRememberUserLabel and tvUserLabel are
                                                                                        // also only checked, not kept.
                                                                                        if (((TextView) com.bumptech.glide.c_2.m(R.id.tvHelloLabel, root)) != null) {
                                                                                            missingId = R.id.tvNotRememberUser;
                                                                                            TextView textView = (TextView) com.bumptech.glide.c_2.m(R.id.tvNotRememberUser, root);
                                                                                            if (textView != null) {
                                                                                                missingId = R.id.tvPasswordLabel;
                                                                                                if (((TextView) com.bumptech.glide.c_2.m(R.id.tvPasswordLabel, root)) != null) {
                                                                                                    missingId = R.id.tvPasswordRememberUserLabel;
                                                                                                    if (((TextView) com.bumptech.glide.c_2.m(R.id.tvPasswordRememberUserLabel, root)) != null) {
                                                                                                        missingId = R.id.tvRecoverPassword;
                                                                                                        TextView textView2 = (TextView) com.bumptech.glide.c_2.m(R.id.tvRecoverPassword, root);
                                                                                                        if (textView2 != null) {
                                                                                                            missingId = R.id.tvRecoverUser;
                                                                                                            TextView textView3 = (TextView) com.bumptech.glide.c_2.m(R.id.tvRecoverUser, root);
                                                                                                            if (textView3 != null) {
                                                                                                                missingId = R.id.tvRegisterUser;
                                                                                                                TextView textView4 = (TextView) com.bumptech.glide.c_2.m(R.id.tvRegisterUser, root);
                                                                                                                if (textView4 != null) {
                                                                                                                    missingId = R.id.tvRemeberUserLabel;
                                                                                                                    TextView textView5 = (TextView) com.bumptech.glide.c_2.m(R.id.tvRemeberUserLabel, root);
                                                                                                                    if (textView5 != null) {
                                                                                                                        missingId = R.id.tvReportIssue;
                                                                                                                        TextView textView6 = (TextView) com.bumptech.glide.c_2.m(R.id.tvReportIssue, root);
                                                                                                                        if (textView6 != null) {
                                                                                                                            missingId = R.id.tvUserLabel;
                                                                                                                            if (((TextView) com.bumptech.glide.c_2.m(R.id.tvUserLabel, root)) != null) {
                                                                                                                                missingId = R.id.tvVersion;
                                                                                                                                TextView textView7 = (TextView) com.bumptech.glide.c_2.m(R.id.tvVersion, root);
                                                                                                                                if (textView7 != null) {
                                                                                                                                    missingId = R.id.vStatusBar;
                                                                                                                                    // vStatusBar is the last check. Only when all
                                                                                                                                    // lookups up to here gave non-null values is a
                                                                                                                                    // binding returned.
                                                                                                                                    if (((StatusBarView) com.bumptech.glide.c_2.m(R.id.vStatusBar, root)) != null) {
                                                                                                                                        // The root is cast to RelativeLayout, so the
                                                                                                                                        // layout's top element must be one. Arguments must
                                                                                                                                        // stay in the order the LoginBinding constructor
                                                                                                                                        // declares: root, button, the three EditTexts, help
                                                                                                                                        // button, three ImageViews, two LinearLayouts,
                                                                                                                                        // splash layout, three TextInputLayouts, then seven
                                                                                                                                        // TextViews.
                                                                                                                                        return new LoginBinding((RelativeLayout) root, appCompatButton, editText, editText2, editText3, imageButton, imageView, imageView2, imageView3, linearLayout, linearLayout2, relativeLayout, textInputLayout, textInputLayout2, textInputLayout3, textView, textView2, textView3, textView4, textView5, textView6, textView7);
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when some lookup returned null. The message carries the full
                // resource name of missingId rather than its number.
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
            // Non-zero types, as passed to showError by LoginEventHandler, end up here.
            default:
                // rememberUser is set before the tooltip is shown and is never cleared here. So
                // the highlight tooltip appears at most once per activity instance, however often
                // this runs.
                if (!loginActivity.rememberUser) {
                    loginActivity.rememberUser = true;
                    TooltipManager tooltipManager = TooltipManager.instance;
                    ImageButton imageButton2 = loginActivity.getLoginBinding().ibLoginHelp;
                    Intrinsics.checkNotNullExpressionValue(imageButton2, "binding.ibLoginHelp");
                    // Uses login_highlight_help, unlike the login_help text that the click
                    // listener shows.
                    TooltipManager.instance.showTooltip(loginActivity, imageButton2, R.string.login_highlight_help, TooltipPosition.BOTTOM);
                }
                // The focus highlight fades in on every call, even when the tooltip is skipped.
                loginActivity.getLoginBinding().ivLoginHelpFocus.animate().alpha(1.0f).start();
                // Returns Unit because the function interface must return a value.
                return Unit.INSTANCE;
        }
    }
}
