/*
 * Gives one binding class to two form layouts rooted in a ScrollView: a password form with rule
 * views, and a register-data form. Each constructor fills the fifteen final, generically named
 * fields from its own argument order. The second constructor also stores the same views again
 * under register-data names, so each of those views is reachable through two fields. Code that
 * reads the register-data fields must use a binding made by the second constructor.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputLayout;

import es.elvano.app.ui.widgets.PasswordRuleView;

import androidx.viewbinding.ViewBinding;

public final class PasswordFormBinding implements ViewBinding {

    /**
     * Typed LinearLayout, yet the first constructor stores a PasswordRuleView here and the second
     * a TextInputLayout, so both types must be LinearLayout subclasses for this to compile.
     */
    public final LinearLayout ruleContainer;

    public final AppCompatButton submitButton;

    public final EditText passwordField;

    public final ScrollView scrollRoot;

    public final EditText confirmField;

    public final View ruleOne;

    public final View ruleTwo;

    public final ImageView ruleOneIcon;

    public final ImageView ruleTwoIcon;

    public final ImageView ruleThreeIcon;

    public final View ruleFour;

    public final TextInputLayout passwordLayout;

    public final TextInputLayout confirmLayout;

    public final TextView statusText;

    public final View ruleFive;

    /**
     * The register-data views (fragment_register_data) under their own names; only the second
     * constructor sets them.
     */
    public AppCompatButton btNext;

    /**
     * Non-final, unlike the generic fields, which is what lets the first constructor leave these
     * register-data fields null.
     */
    public ImageButton ibHelp;

    public ImageView ivClose, helpIcon, ivTooltipAccountNumber, ivTooltipEmail;

    public EditText accountNumberField, dniField, emailField;

    public TextInputLayout accountNumberLayout, dniLayout, emailLayout;

    /**
     * Password form variant: the LinearLayout becomes ruleOne, and the four PasswordRuleView
     * arguments become ruleTwo, ruleFour, ruleContainer and ruleFive in that order rather than in
     * field order.
     */
    public PasswordFormBinding(ScrollView scrollView, AppCompatButton appCompatButton, EditText editText, EditText editText2, ImageView imageView, ImageView imageView2, ImageView imageView3, LinearLayout linearLayout, PasswordRuleView passwordRuleView, PasswordRuleView passwordRuleView2, PasswordRuleView passwordRuleView3, PasswordRuleView passwordRuleView4, TextInputLayout textInputLayout, TextInputLayout textInputLayout2, TextView textView) {
        this.scrollRoot = scrollView;
        this.submitButton = appCompatButton;
        this.passwordField = editText;
        this.confirmField = editText2;
        this.ruleOneIcon = imageView;
        this.ruleTwoIcon = imageView2;
        this.ruleThreeIcon = imageView3;
        this.ruleOne = linearLayout;
        this.ruleTwo = passwordRuleView;
        this.ruleFour = passwordRuleView2;
        this.ruleContainer = passwordRuleView3;
        this.ruleFive = passwordRuleView4;
        this.passwordLayout = textInputLayout;
        this.confirmLayout = textInputLayout2;
        this.statusText = textView;
    }

    /**
     * Register-data variant; arguments run button, three EditTexts, image button, four images,
     * three input layouts, two texts. The third EditText lands in ruleOne, the image button in
     * ruleTwo, and the last TextView in ruleFive.
     */
    public PasswordFormBinding(ScrollView scrollView, AppCompatButton appCompatButton, EditText editText, EditText editText2, EditText editText3, ImageButton imageButton, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, TextInputLayout textInputLayout, TextInputLayout textInputLayout2, TextInputLayout textInputLayout3, TextView textView, TextView textView2) {
        this.scrollRoot = scrollView;
        this.submitButton = appCompatButton;
        this.passwordField = editText;
        this.confirmField = editText2;
        this.ruleOne = editText3;
        this.ruleTwo = imageButton;
        this.ruleOneIcon = imageView;
        this.ruleTwoIcon = imageView2;
        this.ruleThreeIcon = imageView3;
        this.ruleFour = imageView4;
        this.passwordLayout = textInputLayout;
        this.confirmLayout = textInputLayout2;
        this.ruleContainer = textInputLayout3;
        this.statusText = textView;
        this.ruleFive = textView2;
        // These are aliases of the objects assigned above: btNext is the same button as
        // submitButton, accountNumberField the same view as passwordField, and so on, so a change
        // made through one name shows through the other.
        this.btNext = appCompatButton;
        this.accountNumberField = editText;
        this.dniField = editText2;
        this.emailField = editText3;
        this.ibHelp = imageButton;
        this.ivClose = imageView;
        this.helpIcon = imageView2;
        this.ivTooltipAccountNumber = imageView3;
        this.ivTooltipEmail = imageView4;
        this.accountNumberLayout = textInputLayout;
        this.dniLayout = textInputLayout2;
        this.emailLayout = textInputLayout3;
    }

    @Override
    public final View getRoot() {
        return this.scrollRoot;
    }
}
