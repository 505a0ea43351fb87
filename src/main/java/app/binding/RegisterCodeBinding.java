/*
 * Gives the code-entry fragments typed access to the views of either code layout. The views are
 * the same in both, so one class serves both flows and only kind tells them apart.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of the code step, shared by fragment_register_code (kind 1) and
 * fragment_recover_password_code (kind 0); both layouts hold the same views.
 */
public final class RegisterCodeBinding implements ViewBinding {

    public final ScrollView rootView;

    public final AppCompatButton btNext;

    public final EditText etCode;

    public final ImageButton ibHelp;

    public final ImageView ivClose;

    public final ImageView ivHelpFocus;

    public final TextInputLayout tilCode;

    /**
     * Stored as passed; the bound views do not differ by kind, so only code that must tell the
     * register and recovery flows apart reads it.
     */
    public final int kind;

    public RegisterCodeBinding(ScrollView scrollView, AppCompatButton btNext, EditText etCode, ImageButton ibHelp, ImageView ivClose, ImageView ivHelpFocus, TextInputLayout tilCode, int kind) {
        this.rootView = scrollView;
        this.btNext = btNext;
        this.etCode = etCode;
        this.ibHelp = ibHelp;
        this.ivClose = ivClose;
        this.ivHelpFocus = ivHelpFocus;
        this.tilCode = tilCode;
        this.kind = kind;
    }

    @Override
    public final View getRoot() {
        // Returns the ScrollView passed first to the constructor, the layout's outermost view.
        return this.rootView;
    }
}
