/*
 * Holds the views of the login layout so screens can reach them without further lookups. Most
 * views are passed into the constructor ready-made. The constructor looks up the last three views
 * by id under rootView, after all the others are assigned. All fields are final and set once, so
 * one instance refers to a single inflated view tree.
 */
package binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import es.elvano.app.R;

/**
 * Binding of layout activity_login (root RelativeLayout).
 */
public final class LoginBinding implements ViewBinding {
    /**
     * The three id lookups in the constructor search only under this root.
     */
    public final RelativeLayout rootView;
    /**
     * The views from here through tvVersion are stored exactly as the constructor receives them,
     * with no checks.
     */
    public final AppCompatButton btLogin;
    public final EditText etPassword;
    /**
     * etPassword and etPasswordRememberUser are separate views, so reading or clearing one leaves
     * the other untouched.
     */
    public final EditText etPasswordRememberUser;
    public final EditText etUser;
    public final ImageButton ibLoginHelp;
    public final ImageView ivLoginHelpFocus;
    public final ImageView ivShowHidePassword;
    public final ImageView ivShowHidePasswordRememberUser;
    public final LinearLayout llNormalLogin;
    public final LinearLayout llRememberUserLogin;
    public final RelativeLayout rlSplashView;
    /**
     * The TextInputLayout fields are separate objects from the EditText fields above, so each must
     * be updated on its own.
     */
    public final TextInputLayout tilPassword;
    public final TextInputLayout tilPasswordRememberUser;
    public final TextInputLayout tilUser;
    public final TextView tvNotRememberUser;
    public final TextView tvRecoverPassword;
    public final TextView tvRecoverUser;
    public final TextView tvRegisterUser;
    /**
     * Field names match the constructor parameters exactly, including the spelling of
     * tvRemeberUserLabel.
     */
    public final TextView tvRemeberUserLabel;
    public final TextView tvReportIssue;
    public final TextView tvVersion;
    // The remember-me check and the mail icon of the Kotlin screen
    public final TextView tvRememberUser;
    /**
     * Like tvRememberUser, this view is not a constructor parameter.
     */
    public final ImageView ivRememberUser;
    public final ImageView ivEmail;

    public LoginBinding(RelativeLayout rootView, AppCompatButton btLogin, EditText etPassword, EditText etPasswordRememberUser,
            EditText etUser, ImageButton ibLoginHelp, ImageView ivLoginHelpFocus, ImageView ivShowHidePassword,
            ImageView ivShowHidePasswordRememberUser, LinearLayout llNormalLogin, LinearLayout llRememberUserLogin,
            RelativeLayout rlSplashView, TextInputLayout tilPassword, TextInputLayout tilPasswordRememberUser,
            TextInputLayout tilUser, TextView tvNotRememberUser, TextView tvRecoverPassword, TextView tvRecoverUser,
            TextView tvRegisterUser, TextView tvRemeberUserLabel, TextView tvReportIssue, TextView tvVersion) {
        this.rootView = rootView;
        this.btLogin = btLogin;
        this.etPassword = etPassword;
        this.etPasswordRememberUser = etPasswordRememberUser;
        this.etUser = etUser;
        this.ibLoginHelp = ibLoginHelp;
        this.ivLoginHelpFocus = ivLoginHelpFocus;
        this.ivShowHidePassword = ivShowHidePassword;
        this.ivShowHidePasswordRememberUser = ivShowHidePasswordRememberUser;
        this.llNormalLogin = llNormalLogin;
        this.llRememberUserLogin = llRememberUserLogin;
        this.rlSplashView = rlSplashView;
        this.tilPassword = tilPassword;
        this.tilPasswordRememberUser = tilPasswordRememberUser;
        this.tilUser = tilUser;
        this.tvNotRememberUser = tvNotRememberUser;
        this.tvRecoverPassword = tvRecoverPassword;
        this.tvRecoverUser = tvRecoverUser;
        this.tvRegisterUser = tvRegisterUser;
        this.tvRemeberUserLabel = tvRemeberUserLabel;
        this.tvReportIssue = tvReportIssue;
        this.tvVersion = tvVersion;
        // findChildViewById returns null when no descendant of rootView has this id. These three
        // fields can therefore be null, and callers must check them before use.
        this.tvRememberUser = ViewBindings.findChildViewById(rootView, R.id.tvRememberUser);
        this.ivRememberUser = ViewBindings.findChildViewById(rootView, R.id.ivRememberUser);
        this.ivEmail = ViewBindings.findChildViewById(rootView, R.id.ivEmail);
    }

    @Override
    public RelativeLayout getRoot() {
        // The return type narrows ViewBinding's View to RelativeLayout, so callers need no cast.
        return this.rootView;
    }
}
