/*
 * Holds the views of a one-field recovery step so a fragment can reach them through fixed fields
 * rather than view lookups, and getRoot hands back the ScrollView at the top of the layout.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of the one-field recovery steps: variant 0 is fragment_recover_password_user (etUser,
 * tilUser), variant 1 fragment_recover_user_dni (etDni, tilDni). The field and its layout are
 * reachable under both names.
 */
public final class RecoverPasswordUserBinding implements ViewBinding {

    public final ScrollView rootView;

    public final AppCompatButton btNext;

    public final ConstraintLayout clParent;

    public final EditText etUser;

    public final EditText etDni;

    public final ImageButton ibHelp;

    public final ImageView ivClose;

    public final ImageView ivHelpFocus;

    public final TextInputLayout tilUser;

    public final TextInputLayout tilDni;

    public final TextView tvDescriptionLabel;

    /**
     * Stored as passed, with no range check here; callers read it to learn which layout the shared
     * field and its layout came from.
     */
    public final int variant;

    public RecoverPasswordUserBinding(ScrollView scrollView, AppCompatButton btNext, ConstraintLayout clParent, EditText editText, ImageButton ibHelp, ImageView ivClose, ImageView ivHelpFocus, TextInputLayout textInputLayout, TextView tvDescriptionLabel, int variant) {
        this.rootView = scrollView;
        this.btNext = btNext;
        this.clParent = clParent;
        // Both field names get the same EditText, so a fragment using etUser and one using etDni
        // write to the single input the layout holds.
        this.etUser = editText;
        this.etDni = editText;
        this.ibHelp = ibHelp;
        this.ivClose = ivClose;
        this.ivHelpFocus = ivHelpFocus;
        // Likewise one TextInputLayout backs both tilUser and tilDni, so an error set through
        // either name shows on the same field.
        this.tilUser = textInputLayout;
        this.tilDni = textInputLayout;
        this.tvDescriptionLabel = tvDescriptionLabel;
        this.variant = variant;
    }

    @Override
    public final View getRoot() {
        // Returns the ScrollView given first to the constructor, the outermost view of either
        // variant.
        return this.rootView;
    }
}
