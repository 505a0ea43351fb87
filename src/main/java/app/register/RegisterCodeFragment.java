package app.register;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;

import app.binding.RegisterCodeBinding;

import base.BaseFragment;

import es.elvano.app.R;

import j6.ClassRef;

import tooltip.TooltipManager;

import com.github.florent37.viewtooltip.TooltipPosition;

import viewbinding.ViewBindingSource;

public final class RegisterCodeFragment extends BaseFragment {

    public static final int DEFAULT_STATE = 0;

    /**
     * Set the first time showHelpHighlight runs, so the tooltip shows at most once per instance.
     */
    public boolean highlightShown;
    /**
     * Assigned in inflateBinding and cleared in onDestroy.
     */
    public RegisterCodeBinding binding;

    public RegisterCodeFragment() {
        String name = ClassRef.of(RegisterCodeFragment.class).simpleName();
        r3.b_2.m(name);
    }

    @Override
    public ViewBindingSource inflateBinding(LayoutInflater inflater, ViewGroup container) {
        r3.b_2.p(inflater, "inflater");
        View root = inflater.inflate(R.layout.fragment_register_code, container, false);
        // Views are looked up in layout order, and id tracks the last one tried. A missing view
        // therefore throws NullPointerException naming that resource.
        int id = R.id.btNext;
        AppCompatButton button = (AppCompatButton) com.bumptech.glide.c_2.m(R.id.btNext, root);
        if (button != null) {
            id = R.id.etCode;
            EditText editText = (EditText) com.bumptech.glide.c_2.m(R.id.etCode, root);
            if (editText != null) {
                id = R.id.ibHelp;
                ImageButton imageButton = (ImageButton) com.bumptech.glide.c_2.m(R.id.ibHelp, root);
                if (imageButton != null) {
                    id = R.id.ivClose;
                    ImageView closeIcon = (ImageView) com.bumptech.glide.c_2.m(R.id.ivClose, root);
                    if (closeIcon != null) {
                        id = R.id.ivHelpFocus;
                        ImageView helpFocus = (ImageView) com.bumptech.glide.c_2.m(R.id.ivHelpFocus, root);
                        if (helpFocus != null) {
                            id = R.id.tilCode;
                            TextInputLayout codeLayout = (TextInputLayout) com.bumptech.glide.c_2.m(R.id.tilCode, root);
                            if (codeLayout != null) {
                                id = R.id.tvCode;
                                TextView tvCode = (TextView) com.bumptech.glide.c_2.m(R.id.tvCode, root);
                                if (tvCode != null) {
                                    id = R.id.tvDescriptionLabel;
                                    TextView tvDescription = (TextView) com.bumptech.glide.c_2.m(R.id.tvDescriptionLabel, root);
                                    if (tvDescription != null) {
                                        id = R.id.tvTitleLabel;
                                        TextView tvTitle = (TextView) com.bumptech.glide.c_2.m(R.id.tvTitleLabel, root);
                                        if (tvTitle != null) {
                                            // The root must be a ScrollView or the cast throws.
                                            // The three text views must exist in the layout but
                                            // are not stored in the binding.
                                            this.binding = new RegisterCodeBinding((ScrollView) root, button, editText, imageButton, closeIcon, helpFocus, codeLayout, 1);
                                            return this.binding;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view) {
        r3.b_2.p(view, "view");
        RegisterCodeBinding binding = this.binding;
        r3.b_2.m(binding);
        // RegisterOtpClickListener kinds: 0 for btNext, 1 for ivClose, 2 for ibHelp.
        r3.b_2.h0(new RegisterOtpClickListener(this, 0), binding.btNext);

        binding = this.binding;
        r3.b_2.m(binding);
        r3.b_2.h0(new RegisterOtpClickListener(this, 1), binding.ivClose);

        binding = this.binding;
        r3.b_2.m(binding);
        r3.b_2.h0(new RegisterOtpClickListener(this, 2), binding.ibHelp);
    }

    /**
     * Called by RegisterActionLambda kind 6 and the default kind. The tooltip appears once per
     * instance, while the ivHelpFocus fade-in repeats on every call and needs binding to be set.
     */
    public void showHelpHighlight() {
        if (!this.highlightShown) {
            this.highlightShown = true;

            TooltipManager manager = TooltipManager.instance;
            FragmentActivity act = this.requireActivity();
            r3.b_2.o(act, "requireActivity()");

            RegisterCodeBinding anchor = this.binding;
            r3.b_2.m(anchor);
            ImageButton tooltip = anchor.ibHelp;
            r3.b_2.o(tooltip, "binding.ibHelp");

            int text = R.string.login_highlight_help;
            TooltipPosition position = TooltipPosition.BOTTOM;
            manager.showTooltip(act, tooltip, text, position);
        }

        RegisterCodeBinding anchor = this.binding;
        r3.b_2.m(anchor);
        anchor.ivHelpFocus.animate().alpha(1.0F).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the binding when the fragment is destroyed, so the view tree is not kept through
        // this field.
        this.binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        Class c = RegisterCodeFragment.class;
        String name = c.getSimpleName();
        // Tracked on every resume, not only the first, under "OTP Validation" with the class's
        // simple name.
        this.trackScreen("OTP Validation", name);
    }
}
