/*
 * Holds typed references to the views of the issue report screen, so the activity reaches each
 * form input, its wrapper and its labels through fields instead of lookups. Each input has a
 * TextInputLayout with the same suffix (etDni with tilDni, actType with tilType), and getRoot
 * returns the ConstraintLayout at the top of the layout.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for activity_report_issue. reportissue.BindingProvider (kind 0) looks the views up and
 * builds it.
 */
public final class ReportIssueBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    /**
     * A Material auto-complete field inside tilType, unlike the four plain EditText inputs.
     */
    public final MaterialAutoCompleteTextView actType;
    public final AppCompatButton btSend;
    public final CheckBox cbAcceptTerms;
    public final EditText etDni;
    public final EditText etEmail;
    public final EditText etOther;
    public final EditText etPhone;
    public final ImageView ivClose;
    public final LinearLayout llSuccessMessage;
    public final RelativeLayout rlFormContainer;
    public final TextInputLayout tilDni;
    public final TextInputLayout tilEmail;
    public final TextInputLayout tilOther;
    public final TextInputLayout tilPhone;
    public final TextInputLayout tilType;
    public final TextView tvAcceptedTerms;
    public final TextView tvAcceptedTermsError;
    public final TextView tvDni;
    public final TextView tvEmail;
    public final TextView tvIssueNumber;
    public final TextView tvPhone;

    /**
     * Takes 22 views in the order the fields are declared. Many share a type (four EditText, five
     * TextInputLayout, six TextView), so swapping two arguments of the same type still compiles
     * but binds the wrong view; the caller's order must match this list exactly.
     */
    public ReportIssueBinding(ConstraintLayout rootView, MaterialAutoCompleteTextView actType, AppCompatButton btSend, CheckBox cbAcceptTerms, EditText etDni, EditText etEmail, EditText etOther, EditText etPhone, ImageView ivClose, LinearLayout llSuccessMessage, RelativeLayout rlFormContainer, TextInputLayout tilDni, TextInputLayout tilEmail, TextInputLayout tilOther, TextInputLayout tilPhone, TextInputLayout tilType, TextView tvAcceptedTerms, TextView tvAcceptedTermsError, TextView tvDni, TextView tvEmail, TextView tvIssueNumber, TextView tvPhone) {
        this.rootView = rootView;
        this.actType = actType;
        this.btSend = btSend;
        this.cbAcceptTerms = cbAcceptTerms;
        this.etDni = etDni;
        this.etEmail = etEmail;
        this.etOther = etOther;
        this.etPhone = etPhone;
        this.ivClose = ivClose;
        this.llSuccessMessage = llSuccessMessage;
        this.rlFormContainer = rlFormContainer;
        this.tilDni = tilDni;
        this.tilEmail = tilEmail;
        this.tilOther = tilOther;
        this.tilPhone = tilPhone;
        this.tilType = tilType;
        this.tvAcceptedTerms = tvAcceptedTerms;
        this.tvAcceptedTermsError = tvAcceptedTermsError;
        this.tvDni = tvDni;
        this.tvEmail = tvEmail;
        this.tvIssueNumber = tvIssueNumber;
        this.tvPhone = tvPhone;
    }

    @Override
    public final View getRoot() {
        // Returns the ConstraintLayout given first to the constructor.
        return this.rootView;
    }
}
