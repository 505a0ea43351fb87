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

import app.base.BaseFragment;
import app.binding.FragmentRegisterDataBinding;
import j6.r_2;
import tooltip.TooltipManager;

/**
 * Form screen for the registration data. `binding` is non-null only from createView until
 * onDestroyView.
 */
public final class RegisterDataFragment extends BaseFragment {
    public static final int INITIAL_STEP;
    public boolean isSubmitting;
    /**
     * Set in createView and cleared in onDestroyView. Code running outside that window must not
     * read it.
     */
    public FragmentRegisterDataBinding binding;

    static {
        INITIAL_STEP = 0;
    }

    public RegisterDataFragment() {
        // Resolves the class name; the result is only null-checked
        r3.b_2.m(r_2.a(RegisterDataFragment.class).c());
    }

    /**
     * Inflates the layout without attaching it to the container and looks up every required view.
     * The first view that is missing ends the lookup with a NullPointerException.
     */
    @Override
    public final s1.a_2 createView(LayoutInflater inflater, ViewGroup container) {
        r3.b_2.p(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_register_data, container, false);
        // `id` is moved forward before each lookup. If a lookup fails, `id` still names the view
        // that was missing, and the thrown message uses it.
        int id = R.id.btNext;
        AppCompatButton btNext = (AppCompatButton) com.bumptech.glide.c_2.m(R.id.btNext, view);
        if (btNext != null) {
            id = R.id.clParent;
            // `clParent`, `tvDescriptionLabel`, `tvDni` and `tvEmail` only have to exist. They are
            // not passed to the binding.
            if ((ConstraintLayout) com.bumptech.glide.c_2.m(R.id.clParent, view) != null) {
                id = R.id.etAccountNumber;
                EditText etAccountNumber = (EditText) com.bumptech.glide.c_2.m(R.id.etAccountNumber, view);
                if (etAccountNumber != null) {
                    id = R.id.etDni;
                    EditText etDni = (EditText) com.bumptech.glide.c_2.m(R.id.etDni, view);
                    if (etDni != null) {
                        id = R.id.etEmail;
                        EditText etEmail = (EditText) com.bumptech.glide.c_2.m(R.id.etEmail, view);
                        if (etEmail != null) {
                            id = R.id.ibHelp;
                            ImageButton ibHelp = (ImageButton) com.bumptech.glide.c_2.m(R.id.ibHelp, view);
                            if (ibHelp != null) {
                                id = R.id.ivClose;
                                ImageView ivClose = (ImageView) com.bumptech.glide.c_2.m(R.id.ivClose, view);
                                if (ivClose != null) {
                                    id = R.id.ivHelpFocus;
                                    ImageView ivHelpFocus = (ImageView) com.bumptech.glide.c_2.m(R.id.ivHelpFocus, view);
                                    if (ivHelpFocus != null) {
                                        id = R.id.ivTooltipAccountNumber;
                                        ImageView ivTooltipAccountNumber = (ImageView) com.bumptech.glide.c_2.m(R.id.ivTooltipAccountNumber,
                                                view);
                                        if (ivTooltipAccountNumber != null) {
                                            id = R.id.ivTooltipEmail;
                                            ImageView ivTooltipEmail = (ImageView) com.bumptech.glide.c_2.m(R.id.ivTooltipEmail,
                                                    view);
                                            if (ivTooltipEmail != null) {
                                                id = R.id.tilAccountNumber;
                                                TextInputLayout tilAccountNumber = (TextInputLayout) com.bumptech.glide.c_2.m(R.id.tilAccountNumber,
                                                        view);
                                                if (tilAccountNumber != null) {
                                                    id = R.id.tilDni;
                                                    TextInputLayout tilDni = (TextInputLayout) com.bumptech.glide.c_2.m(R.id.tilDni,
                                                            view);
                                                    if (tilDni != null) {
                                                        id = R.id.tilEmail;
                                                        TextInputLayout tilEmail = (TextInputLayout) com.bumptech.glide.c_2.m(R.id.tilEmail,
                                                                view);
                                                        if (tilEmail != null) {
                                                            id = R.id.tvAccountNumber;
                                                            TextView tvAccountNumber = (TextView) com.bumptech.glide.c_2.m(R.id.tvAccountNumber,
                                                                    view);
                                                            if (tvAccountNumber != null) {
                                                                id = R.id.tvDescriptionLabel;
                                                                if ((TextView) com.bumptech.glide.c_2.m(R.id.tvDescriptionLabel,
                                                                        view) != null) {
                                                                    id = R.id.tvDni;
                                                                    if ((TextView) com.bumptech.glide.c_2.m(R.id.tvDni,
                                                                            view) != null) {
                                                                        id = R.id.tvEmail;
                                                                        if ((TextView) com.bumptech.glide.c_2.m(R.id.tvEmail,
                                                                                view) != null) {
                                                                            id = R.id.tvTitleLabel;
                                                                            TextView tvTitleLabel = (TextView) com.bumptech.glide.c_2.m(R.id.tvTitleLabel,
                                                                                    view);
                                                                            if (tvTitleLabel != null) {
                                                                                // The layout root is cast to ScrollView, so the root
                                                                                // element of the layout must stay a ScrollView. The
                                                                                // binding is stored in the field and also returned.
                                                                                return binding = new FragmentRegisterDataBinding((ScrollView) view, btNext,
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
        // Reached only when some lookup returned null. `id` then holds that view's resource id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Runs after createView, so `binding` is expected to be set. Each clickable view gets its own
     * listener index from 0 to 4. The index picks the action, so keep the numbers tied to these
     * views.
     */
    @Override
    public final void onViewCreated(View view) {
        r3.b_2.p(view, "view");
        // The field is read again and null-checked before each use rather than read once into a
        // local.
        FragmentRegisterDataBinding current = binding;
        r3.b_2.m(current);
        r3.b_2.h0(new RegisterDataClickListener(this, 0), current.btNext);
        current = binding;
        r3.b_2.m(current);
        r3.b_2.h0(new RegisterDataClickListener(this, 1), current.ivTooltipAccountNumber);
        current = binding;
        r3.b_2.m(current);
        ImageButton ibHelp = (ImageButton) current.ibHelp;
        r3.b_2.h0(new RegisterDataClickListener(this, 2), ibHelp);
        current = binding;
        r3.b_2.m(current);
        r3.b_2.h0(new RegisterDataClickListener(this, 3), current.ivTooltipEmail);
        current = binding;
        r3.b_2.m(current);
        ImageView ivClose = (ImageView) current.ivClose;
        r3.b_2.h0(new RegisterDataClickListener(this, 4), ivClose);
    }

    /**
     * Drops the binding so no reference to the destroyed views remains. Any tooltip still showing
     * goes away with the view.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
        TooltipManager tooltipManager = TooltipManager.instance;
        TooltipManager.dismissAll(false);
    }
}
