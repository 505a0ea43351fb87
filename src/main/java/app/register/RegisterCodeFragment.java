/*
 * Screen fragment where the user enters the registration OTP code. createBinding inflates the
 * layout and checks that each required child view exists before storing the binding. setupViews
 * wires click listeners onto the next, close and help views. showHelpHighlight is what
 * RegisterActionLambda calls to draw attention to the help button after an OTP error. The binding
 * is valid only between createBinding and onDestroyView, and every read of it here asserts that it
 * is non-null.
 */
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

import app.ui.base.BaseFragment;

import es.elvano.app.R;

import tooltip.TooltipManager;

import com.github.florent37.viewtooltip.TooltipPosition;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import extensions.Extensions;

public final class RegisterCodeFragment extends BaseFragment {

    public static final int DEFAULT_STATE = 0;

    /**
     * Set the first time showHelpHighlight runs and never reset in this class, so the tooltip is
     * shown at most once per fragment instance.
     */
    public boolean highlightShown;
    /**
     * Assigned in inflateBinding and cleared in onDestroyView.
     */
    public RegisterCodeBinding binding;

    public RegisterCodeFragment() {
        String name = Reflection.getOrCreateKotlinClass(RegisterCodeFragment.class).getSimpleName();
        Intrinsics.checkNotNull(name);
    }

    @Override
    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View root = inflater.inflate(R.layout.fragment_register_code, container, false);
        // id always holds the view being looked up, so a failed lookup leaves the nested checks
        // with id naming the first missing view. For example, if ivClose is absent, the exception
        // reads Missing required view with ID: followed by the ivClose resource name.
        int id = R.id.btNext;
        AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(root, R.id.btNext);
        if (button != null) {
            id = R.id.etCode;
            EditText editText = (EditText) ViewBindings.findChildViewById(root, R.id.etCode);
            if (editText != null) {
                id = R.id.ibHelp;
                ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(root, R.id.ibHelp);
                if (imageButton != null) {
                    id = R.id.ivClose;
                    ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(root, R.id.ivClose);
                    if (closeIcon != null) {
                        id = R.id.ivHelpFocus;
                        ImageView helpFocus = (ImageView) ViewBindings.findChildViewById(root, R.id.ivHelpFocus);
                        if (helpFocus != null) {
                            id = R.id.tilCode;
                            TextInputLayout codeLayout = (TextInputLayout) ViewBindings.findChildViewById(root, R.id.tilCode);
                            if (codeLayout != null) {
                                id = R.id.tvCode;
                                TextView tvCode = (TextView) ViewBindings.findChildViewById(root, R.id.tvCode);
                                if (tvCode != null) {
                                    id = R.id.tvDescriptionLabel;
                                    TextView tvDescription = (TextView) ViewBindings.findChildViewById(root, R.id.tvDescriptionLabel);
                                    if (tvDescription != null) {
                                        id = R.id.tvTitleLabel;
                                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(root, R.id.tvTitleLabel);
                                        if (tvTitle != null) {
                                            // The root is cast to ScrollView, so the layout's root
                                            // must be one.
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

        // Reached only when one of the lookups above returned null.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void setupViews(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        RegisterCodeBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        // The listeners are told apart by kind: 0 for btNext, 1 for ivClose and 2 for ibHelp. Each
        // block re-reads the field and asserts it, so setupViews must run after createBinding has
        // stored the binding.
        Extensions.setSafeClickListener(new RegisterOtpClickListener(this, 0), binding.btNext);

        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        Extensions.setSafeClickListener(new RegisterOtpClickListener(this, 1), binding.ivClose);

        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        Extensions.setSafeClickListener(new RegisterOtpClickListener(this, 2), binding.ibHelp);
    }

    public void showHelpHighlight() {
        // The tooltip is shown only once, but ivHelpFocus is faded to full opacity on every call.
        if (!this.highlightShown) {
            this.highlightShown = true;

            TooltipManager manager = TooltipManager.instance;
            // requireActivity throws IllegalStateException when the fragment is not attached, so
            // this must be called while the fragment is attached to its activity.
            FragmentActivity act = this.requireActivity();
            Intrinsics.checkNotNullExpressionValue(act, "requireActivity()");

            RegisterCodeBinding anchor = this.binding;
            Intrinsics.checkNotNull(anchor);
            ImageButton tooltip = anchor.ibHelp;
            Intrinsics.checkNotNullExpressionValue(tooltip, "binding.ibHelp");

            int text = R.string.login_highlight_help;
            TooltipPosition position = TooltipPosition.BOTTOM;
            manager.showTooltip(act, tooltip, text, position);
        }

        RegisterCodeBinding anchor = this.binding;
        Intrinsics.checkNotNull(anchor);
        anchor.ivHelpFocus.animate().alpha(1.0F).start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the binding when the fragment's view is destroyed, so the view tree is not kept
        // through this field.
        this.binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        Class c = RegisterCodeFragment.class;
        String name = c.getSimpleName();
        // Reports the screen as OTP Validation with the class's simple name each time the fragment
        // resumes, so returning to it logs the screen again.
        this.trackScreen("OTP Validation", name);
    }
}
