/*
 * Builds the login screen's view binding, or runs the help-highlight step, depending on the type
 * fixed at construction; invoke takes no arguments. Type 0 inflates activity_login with no parent,
 * looks up each required child by id in a fixed sequence, and returns a LoginBinding only when
 * every lookup succeeds. Any other type reads the activity's existing binding through
 * getLoginBinding, shows a tooltip only while the activity's rememberUser flag is false, sets that
 * flag, and fades the help focus image in. The default branch therefore needs the binding to exist
 * already, and it changes state on the activity.
 */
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
import androidx.viewbinding.ViewBindings;

import binding.LoginBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.google.android.material.textfield.TextInputLayout;

import es.elvano.app.R;
import es.elvano.app.ui.login.LoginActivity;
import es.elvano.app.ui.widgets.StatusBarView;
import kotlin.Unit;
import tooltip.TooltipManager;
import com.github.florent37.viewtooltip.TooltipPosition;

/**
 * Extending Kotlin's Lambda and implementing Function0 lets this object be passed wherever a
 * no-argument Kotlin function is expected; LoginEventHandler passes a type 1 instance to
 * showError.
 */
public final class LoginBindingFactory extends Lambda implements Function0 {
    /**
     * Only 0 is special-cased in invoke; every other value, negative ones included, runs the
     * default branch.
     */
    public final int type;
    /**
     * Supplies the layout inflater, resources, binding and rememberUser flag that invoke reads
     * and, in the default branch, changes.
     */
    public final LoginActivity activity;

    public LoginBindingFactory(LoginActivity loginActivity, int type) {
        // Arity zero, matching Function0.
        super(0);
        this.type = type;
        this.activity = loginActivity;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        LoginActivity loginActivity = this.activity;
        switch (type) {
            case 0:
                // Inflating with a null parent and attachToParent false returns the layout's own
                // root view unattached, so the root's layout_ attributes have no parent to be
                // resolved against; whoever receives the binding decides where the root goes.
                View root = loginActivity.getLayoutInflater().inflate(R.layout.activity_login, null, false);
                // missingId always holds the id of the lookup about to run, so when a lookup
                // returns null the exception at the end names exactly that view. For example, if
                // etUser is absent, the chain stops after missingId is set to R.id.etUser, and the
                // message reports that resource's name.
                int missingId = R.id.btLogin;
                // findChildViewById searches the views under root and returns null when none has
                // the id; the cast assumes the XML declares an AppCompatButton here and throws
                // ClassCastException otherwise.
                AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(root, R.id.btLogin);
                // Each level continues only when the view before it exists; the first null skips
                // every remaining level and falls through to the throw below.
                if (appCompatButton != null) {
                    missingId = R.id.clFooterContent;
                    // Some views, such as this footer layout, are only checked for presence and
                    // not kept, because the LoginBinding constructor below receives no argument
                    // for them.
                    if (((ConstraintLayout) ViewBindings.findChildViewById(root, R.id.clFooterContent)) != null) {
                        missingId = R.id.clLoginFields;
                        if (((ConstraintLayout) ViewBindings.findChildViewById(root, R.id.clLoginFields)) != null) {
                            missingId = R.id.clParent;
                            if (((ConstraintLayout) ViewBindings.findChildViewById(root, R.id.clParent)) != null) {
                                missingId = R.id.etPassword;
                                // The normal form and the remember-user form each have their own
                                // password field, eye icon and input layout, so pairs such as
                                // etPassword and etPasswordRememberUser are looked up separately
                                // and passed separately.
                                EditText editText = (EditText) ViewBindings.findChildViewById(root, R.id.etPassword);
                                if (editText != null) {
                                    missingId = R.id.etPasswordRememberUser;
                                    EditText editText2 = (EditText) ViewBindings.findChildViewById(root, R.id.etPasswordRememberUser);
                                    if (editText2 != null) {
                                        missingId = R.id.etUser;
                                        EditText editText3 = (EditText) ViewBindings.findChildViewById(root, R.id.etUser);
                                        if (editText3 != null) {
                                            missingId = R.id.ibLoginHelp;
                                            // The help button and its focus image are used by the
                                            // default branch below and by LoginClickListener's
                                            // default type, which anchor tooltips to the button
                                            // and fade the image in and out.
                                            ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(root, R.id.ibLoginHelp);
                                            if (imageButton != null) {
                                                missingId = R.id.ivLoginHelpFocus;
                                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(root, R.id.ivLoginHelpFocus);
                                                if (imageView != null) {
                                                    missingId = R.id.ivShowHidePassword;
                                                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(root, R.id.ivShowHidePassword);
                                                    if (imageView2 != null) {
                                                        missingId = R.id.ivShowHidePasswordRememberUser;
                                                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(root, R.id.ivShowHidePasswordRememberUser);
                                                        if (imageView3 != null) {
                                                            missingId = R.id.llNormalLogin;
                                                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.llNormalLogin);
                                                            if (linearLayout != null) {
                                                                missingId = R.id.llRememberUserLogin;
                                                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(root, R.id.llRememberUserLogin);
                                                                if (linearLayout2 != null) {
                                                                    missingId = R.id.rl_splash_view;
                                                                    // The splash layout is kept and passed to
                                                                    // LoginBinding; LoginEventHandler later shows and
                                                                    // hides the binding's rlSplashView.
                                                                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.rl_splash_view);
                                                                    if (relativeLayout != null) {
                                                                        missingId = R.id.svParent;
                                                                        // The scroll container is required only to be
                                                                        // present.
                                                                        if (((NestedScrollView) ViewBindings.findChildViewById(root, R.id.svParent)) != null) {
                                                                            missingId = R.id.tilPassword;
                                                                            TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(root, R.id.tilPassword);
                                                                            if (textInputLayout != null) {
                                                                                missingId = R.id.tilPasswordRememberUser;
                                                                                TextInputLayout textInputLayout2 = (TextInputLayout) ViewBindings.findChildViewById(root, R.id.tilPasswordRememberUser);
                                                                                if (textInputLayout2 != null) {
                                                                                    missingId = R.id.tilUser;
                                                                                    TextInputLayout textInputLayout3 = (TextInputLayout) ViewBindings.findChildViewById(root, R.id.tilUser);
                                                                                    if (textInputLayout3 != null) {
                                                                                        missingId = R.id.tvHelloLabel;
                                                                                        if (((TextView) ViewBindings.findChildViewById(root, R.id.tvHelloLabel)) != null) {
                                                                                            missingId = R.id.tvNotRememberUser;
                                                                                            TextView textView = (TextView) ViewBindings.findChildViewById(root, R.id.tvNotRememberUser);
                                                                                            if (textView != null) {
                                                                                                missingId = R.id.tvPasswordLabel;
                                                                                                if (((TextView) ViewBindings.findChildViewById(root, R.id.tvPasswordLabel)) != null) {
                                                                                                    missingId = R.id.tvPasswordRememberUserLabel;
                                                                                                    if (((TextView) ViewBindings.findChildViewById(root, R.id.tvPasswordRememberUserLabel)) != null) {
                                                                                                        missingId = R.id.tvRecoverPassword;
                                                                                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(root, R.id.tvRecoverPassword);
                                                                                                        if (textView2 != null) {
                                                                                                            missingId = R.id.tvRecoverUser;
                                                                                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(root, R.id.tvRecoverUser);
                                                                                                            if (textView3 != null) {
                                                                                                                missingId = R.id.tvRegisterUser;
                                                                                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(root, R.id.tvRegisterUser);
                                                                                                                if (textView4 != null) {
                                                                                                                    // tvRemeberUserLabel is the resource's own spelling;
                                                                                                                    // the id must match the XML entry exactly, or the
                                                                                                                    // lookup returns null and the exception names it.
                                                                                                                    missingId = R.id.tvRemeberUserLabel;
                                                                                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(root, R.id.tvRemeberUserLabel);
                                                                                                                    if (textView5 != null) {
                                                                                                                        missingId = R.id.tvReportIssue;
                                                                                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(root, R.id.tvReportIssue);
                                                                                                                        if (textView6 != null) {
                                                                                                                            missingId = R.id.tvUserLabel;
                                                                                                                            if (((TextView) ViewBindings.findChildViewById(root, R.id.tvUserLabel)) != null) {
                                                                                                                                missingId = R.id.tvVersion;
                                                                                                                                TextView textView7 = (TextView) ViewBindings.findChildViewById(root, R.id.tvVersion);
                                                                                                                                if (textView7 != null) {
                                                                                                                                    missingId = R.id.vStatusBar;
                                                                                                                                    // The status bar view is the last requirement;
                                                                                                                                    // construction reaches the return only when this
                                                                                                                                    // lookup also succeeds.
                                                                                                                                    if (((StatusBarView) ViewBindings.findChildViewById(root, R.id.vStatusBar)) != null) {
                                                                                                                                        // The root is cast to RelativeLayout, so the
                                                                                                                                        // layout's root element must be one, or a
                                                                                                                                        // ClassCastException is thrown. The remaining
                                                                                                                                        // arguments follow the constructor's positional
                                                                                                                                        // order, and views that are only checked, such as
                                                                                                                                        // clParent or tvUserLabel, are not passed.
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
                // Reached only when some lookup returned null. getResourceName turns the numeric
                // id into its full package:type/entry name, so the message names the missing view
                // rather than a raw number.
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
            // Any type other than 0.
            default:
                // The highlight tooltip is shown only while rememberUser is false. Setting the
                // flag to true first means later calls on the same activity go straight to the
                // fade-in.
                if (!loginActivity.rememberUser) {
                    loginActivity.rememberUser = true;
                    // getLoginBinding must already return a built binding; this branch does no
                    // inflation of its own.
                    ImageButton imageButton2 = loginActivity.getLoginBinding().ibLoginHelp;
                    // Kotlin's null check; it throws NullPointerException with this text if the
                    // binding's help button is null.
                    Intrinsics.checkNotNullExpressionValue(imageButton2, "binding.ibLoginHelp");
                    // The shared TooltipManager instance anchors the login_highlight_help text
                    // below the help button.
                    TooltipManager.instance.showTooltip(loginActivity, imageButton2, R.string.login_highlight_help, TooltipPosition.BOTTOM);
                }
                // Runs on every call, even when the tooltip was skipped, and animates the focus
                // image's alpha to fully opaque; LoginClickListener's default type fades it back
                // to 0.
                loginActivity.getLoginBinding().ivLoginHelpFocus.animate().alpha(1.0f).start();
                // Unit is the Kotlin no-value result that Function0's invoke must return.
                return Unit.INSTANCE;
        }
    }
}
