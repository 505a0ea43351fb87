/*
 * Binds the views of the new-password layout so the fragment reads the two password fields,
 * toggles, rule views and buttons directly. inflate() builds the view tree, optionally attaches
 * it, looks up each view by id and passes them positionally to the constructor. getRoot returns
 * the ScrollView at the top of that layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

import es.elvano.app.R;
import es.elvano.app.ui.widgets.PasswordRuleView;

/**
 * Binding of fragment_register_password, the new-password step of sign-up (kind 1) and of
 * password recovery (kind 0, built by inflate).
 */
public final class PasswordBinding implements ViewBinding {

    public final ScrollView rootView;

    public final AppCompatButton btNext;

    public final EditText etPassword;

    public final EditText etRepeatPassword;

    public final ImageButton ibHelp;

    public final ImageView ivClose;

    public final ImageView ivHelpFocus;

    public final ImageView ivShowHidePassword;

    public final ImageView ivShowHideRepeatPassword;

    public final ImageView ivTooltipPassword;

    public final PasswordRuleView prlFirstRule;

    public final PasswordRuleView prlForthRule;

    public final PasswordRuleView prlSecondRule;

    public final PasswordRuleView prlThirdRule;

    public final TextInputLayout tilRepeatPassword;

    public final TextView tvDescriptionLabel;

    /**
     * Does not change which views are bound; it is only carried along for the code that uses the
     * binding.
     */
    public final int kind;

    /**
     * Takes the views in the same order as the fields, with kind last; inflate relies on this
     * order, since many arguments share a type and a swap would still compile.
     */
    public PasswordBinding(ScrollView scrollView, AppCompatButton btNext, EditText etPassword, EditText etRepeatPassword, ImageButton ibHelp, ImageView ivClose, ImageView ivHelpFocus, ImageView ivShowHidePassword, ImageView ivShowHideRepeatPassword, ImageView ivTooltipPassword, PasswordRuleView prlFirstRule, PasswordRuleView prlForthRule, PasswordRuleView prlSecondRule, PasswordRuleView prlThirdRule, TextInputLayout tilRepeatPassword, TextView tvDescriptionLabel, int kind) {
        this.rootView = scrollView;
        this.btNext = btNext;
        this.etPassword = etPassword;
        this.etRepeatPassword = etRepeatPassword;
        this.ibHelp = ibHelp;
        this.ivClose = ivClose;
        this.ivHelpFocus = ivHelpFocus;
        this.ivShowHidePassword = ivShowHidePassword;
        this.ivShowHideRepeatPassword = ivShowHideRepeatPassword;
        this.ivTooltipPassword = ivTooltipPassword;
        this.prlFirstRule = prlFirstRule;
        this.prlForthRule = prlForthRule;
        this.prlSecondRule = prlSecondRule;
        this.prlThirdRule = prlThirdRule;
        this.tilRepeatPassword = tilRepeatPassword;
        this.tvDescriptionLabel = tvDescriptionLabel;
        this.kind = kind;
    }

    /**
     * A null parent works only when attachToParent is false; with true, parent.addView is called
     * on it and throws.
     */
    public static PasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but attachToParent false still lets LayoutInflater build
        // layout params from the parent, while the attach step is left to the next lines.
        View root = inflater.inflate(R.layout.fragment_register_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is cast to ScrollView, so a layout whose top view is another type throws
        // ClassCastException here; an id missing from the layout gives a null field rather than an
        // error.
        return new PasswordBinding((ScrollView) root, root.findViewById(R.id.btNext), root.findViewById(R.id.etPassword),
                root.findViewById(R.id.etRepeatPassword), root.findViewById(R.id.ibHelp), root.findViewById(R.id.ivClose),
                root.findViewById(R.id.ivHelpFocus), root.findViewById(R.id.ivShowHidePassword),
                root.findViewById(R.id.ivShowHideRepeatPassword), root.findViewById(R.id.ivTooltipPassword),
                root.findViewById(R.id.prlFirstRule), root.findViewById(R.id.prlForthRule), root.findViewById(R.id.prlSecondRule),
                root.findViewById(R.id.prlThirdRule), root.findViewById(R.id.tilRepeatPassword),
                root.findViewById(R.id.tvDescriptionLabel), 0);
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
