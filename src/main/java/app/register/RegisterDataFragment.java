/*
 * Fragment for a registration form. createBinding inflates fragment_register_data and checks that
 * every required child view is present, then wraps the views in a PasswordFormBinding held in the
 * binding field. setupViews attaches click listeners that call back into this fragment.
 * onDestroyView clears the binding and closes any open tooltips. Calls must follow the order
 * createBinding, then setupViews, then onDestroyView, because setupViews fails on a null binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;

import es.elvano.app.R;

import app.ui.base.BaseFragment;
import app.binding.PasswordFormBinding;
import tooltip.TooltipManager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import extensions.Extensions;

public final class RegisterDataFragment extends BaseFragment {
    public static final int INITIAL_STEP;
    public boolean isSubmitting;
    /**
     * Set by createBinding and set back to null by onDestroyView. It is non-null only while the
     * view exists.
     */
    public PasswordFormBinding binding;

    static {
        INITIAL_STEP = 0;
    }

    public RegisterDataFragment() {
        // Resolves the class name; the result is only null-checked
        Intrinsics.checkNotNull(Reflection.getOrCreateKotlinClass(RegisterDataFragment.class).getSimpleName());
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The view is inflated without attaching it to container. The binding root is this view
        // cast to ScrollView, so the layout root must be a ScrollView.
        View view = inflater.inflate(R.layout.fragment_register_data, container, false);
        // id is updated before each lookup. When a lookup returns null, id names that view, and
        // the exception at the end reports it.
        int id = R.id.btNext;
        AppCompatButton btNext = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.btNext);
        if (btNext != null) {
            id = R.id.clParent;
            // clParent, tvDescriptionLabel, tvDni and tvEmail are only checked to exist and are
            // not passed to the binding.
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.clParent) != null) {
                id = R.id.etAccountNumber;
                EditText etAccountNumber = (EditText) ViewBindings.findChildViewById(view, R.id.etAccountNumber);
                if (etAccountNumber != null) {
                    id = R.id.etDni;
                    EditText etDni = (EditText) ViewBindings.findChildViewById(view, R.id.etDni);
                    if (etDni != null) {
                        id = R.id.etEmail;
                        EditText etEmail = (EditText) ViewBindings.findChildViewById(view, R.id.etEmail);
                        if (etEmail != null) {
                            id = R.id.ibHelp;
                            ImageButton ibHelp = (ImageButton) ViewBindings.findChildViewById(view, R.id.ibHelp);
                            if (ibHelp != null) {
                                id = R.id.ivClose;
                                ImageView ivClose = (ImageView) ViewBindings.findChildViewById(view, R.id.ivClose);
                                if (ivClose != null) {
                                    id = R.id.ivHelpFocus;
                                    ImageView ivHelpFocus = (ImageView) ViewBindings.findChildViewById(view, R.id.ivHelpFocus);
                                    if (ivHelpFocus != null) {
                                        id = R.id.ivTooltipAccountNumber;
                                        ImageView ivTooltipAccountNumber = (ImageView) ViewBindings.findChildViewById(view, R.id.ivTooltipAccountNumber);
                                        if (ivTooltipAccountNumber != null) {
                                            id = R.id.ivTooltipEmail;
                                            ImageView ivTooltipEmail = (ImageView) ViewBindings.findChildViewById(view, R.id.ivTooltipEmail);
                                            if (ivTooltipEmail != null) {
                                                id = R.id.tilAccountNumber;
                                                TextInputLayout tilAccountNumber = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.tilAccountNumber);
                                                if (tilAccountNumber != null) {
                                                    id = R.id.tilDni;
                                                    TextInputLayout tilDni = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.tilDni);
                                                    if (tilDni != null) {
                                                        id = R.id.tilEmail;
                                                        TextInputLayout tilEmail = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.tilEmail);
                                                        if (tilEmail != null) {
                                                            id = R.id.tvAccountNumber;
                                                            TextView tvAccountNumber = (TextView) ViewBindings.findChildViewById(view, R.id.tvAccountNumber);
                                                            if (tvAccountNumber != null) {
                                                                id = R.id.tvDescriptionLabel;
                                                                if ((TextView) ViewBindings.findChildViewById(view, R.id.tvDescriptionLabel) != null) {
                                                                    id = R.id.tvDni;
                                                                    if ((TextView) ViewBindings.findChildViewById(view, R.id.tvDni) != null) {
                                                                        id = R.id.tvEmail;
                                                                        if ((TextView) ViewBindings.findChildViewById(view, R.id.tvEmail) != null) {
                                                                            id = R.id.tvTitleLabel;
                                                                            TextView tvTitleLabel = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitleLabel);
                                                                            if (tvTitleLabel != null) {
                                                                                // The binding is stored in the field as well as
                                                                                // returned, and setupViews reads it from that field.
                                                                                return binding = new PasswordFormBinding((ScrollView) view, btNext,
                                                                                        etAccountNumber, etDni, etEmail, ibHelp, ivClose,
                                                                                        ivHelpFocus, ivTooltipAccountNumber, ivTooltipEmail, tilAccountNumber, tilDni,
                                                                                        tilEmail, tvAccountNumber, tvTitleLabel);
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
        // Reached only when a required view is missing. For example, a layout without etEmail ends
        // with id set to R.id.etEmail, and the message names that resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Gives each of five controls a RegisterClickListener for this fragment with its own code:
     * btNext 0, ivClose 1, ibHelp 2, ivTooltipAccountNumber 3 and ivTooltipEmail 4. What each code
     * triggers is decided inside RegisterClickListener. Each checkNotNull throws if binding has
     * not been set by createBinding or has already been cleared.
     */
    @Override
    public final void setupViews(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        PasswordFormBinding current = binding;
        Intrinsics.checkNotNull(current);
        Extensions.setSafeClickListener(new RegisterClickListener(this, 0), current.btNext);
        current = binding;
        Intrinsics.checkNotNull(current);
        Extensions.setSafeClickListener(new RegisterClickListener(this, 3), current.ivTooltipAccountNumber);
        current = binding;
        Intrinsics.checkNotNull(current);
        ImageButton ibHelp = (ImageButton) current.ibHelp;
        Extensions.setSafeClickListener(new RegisterClickListener(this, 2), ibHelp);
        current = binding;
        Intrinsics.checkNotNull(current);
        Extensions.setSafeClickListener(new RegisterClickListener(this, 4), current.ivTooltipEmail);
        current = binding;
        Intrinsics.checkNotNull(current);
        ImageView ivClose = (ImageView) current.ivClose;
        Extensions.setSafeClickListener(new RegisterClickListener(this, 1), ivClose);
    }

    /**
     * Clearing binding means this fragment no longer refers to the destroyed views. Any later
     * setupViews call would fail its null check. TooltipManager then closes every tooltip.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
        TooltipManager.dismissAll(false);
    }
}
