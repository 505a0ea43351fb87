/*
 * Shows the password-recovery step where the user enters a user name. createBinding inflates the
 * layout, checks every required child view and stores the binding in a field. setupViews reads
 * that field, so it needs createBinding to have run first. It then wires the next, close and help
 * controls to RecoverPasswordUserClickListener with codes 0, 1 and 2. Finally it fills the user
 * field, preferring a user remembered in default shared preferences over the "username" argument
 * placed by create. onDestroy clears the binding.
 */
package app.fcc.util;

import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Bundle;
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

import app.binding.RecoverPasswordUserBinding;

import androidx.viewbinding.ViewBinding;
import app.ui.base.BaseFragment;
import android.preference.PreferenceManager;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import extensions.Extensions;

public final class RecoverPasswordFragment extends BaseFragment {
    public static final int INITIAL_STATE;
    public boolean initialized;
    /**
     * Non-null only between createBinding and onDestroy; each setupViews access asserts it is set.
     */
    public RecoverPasswordUserBinding binding;

    static {
        INITIAL_STATE = 0;
    }

    public RecoverPasswordFragment() {
        // Only asserts that the class's Kotlin simple name is non-null; nothing is stored.
        Intrinsics.checkNotNull(Reflection.getOrCreateKotlinClass(RecoverPasswordFragment.class).getSimpleName());
    }

    /** The user step, its field pre-filled with the user typed on the login screen. */
    public static RecoverPasswordFragment create(String username) {
        RecoverPasswordFragment fragment = new RecoverPasswordFragment();
        Bundle arguments = new Bundle();
        // setupViews reads this key only when no remembered user is stored.
        arguments.putString("username", username);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false, so the parent only supplies layout parameters, and the root view
        // is returned unattached.
        View view = layoutInflater.inflate(R.layout.fragment_recover_password_user, viewGroup, false);
        // missingId always holds the id being looked up, so the exception below names the first
        // absent view in the order btNext, clParent, etUser, ibHelp, ivClose, ivHelpFocus,
        // tilUser, tvDescriptionLabel, tvTitleLabel, tvUser.
        int missingId = R.id.btNext;
        AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.btNext);
        if (button != null) {
            missingId = R.id.clParent;
            ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.clParent);
            if (layout != null) {
                missingId = R.id.etUser;
                EditText text = (EditText) ViewBindings.findChildViewById(view, R.id.etUser);
                if (text != null) {
                    missingId = R.id.ibHelp;
                    ImageButton helpButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.ibHelp);
                    if (helpButton != null) {
                        missingId = R.id.ivClose;
                        ImageView closeView = (ImageView) ViewBindings.findChildViewById(view, R.id.ivClose);
                        if (closeView != null) {
                            missingId = R.id.ivHelpFocus;
                            ImageView helpFocusView = (ImageView) ViewBindings.findChildViewById(view, R.id.ivHelpFocus);
                            if (helpFocusView != null) {
                                missingId = R.id.tilUser;
                                TextInputLayout userLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.tilUser);
                                if (userLayout != null) {
                                    missingId = R.id.tvDescriptionLabel;
                                    TextView descriptionView = (TextView) ViewBindings.findChildViewById(view, R.id.tvDescriptionLabel);
                                    if (descriptionView != null) {
                                        missingId = R.id.tvTitleLabel;
                                        // tvTitleLabel and tvUser must exist but are not passed
                                        // into the binding.
                                        if ((TextView) ViewBindings.findChildViewById(view, R.id.tvTitleLabel) != null) {
                                            missingId = R.id.tvUser;
                                            if ((TextView) ViewBindings.findChildViewById(view, R.id.tvUser) != null) {
                                                // The root is cast to ScrollView, so the layout's
                                                // top element must be one; the binding is stored in
                                                // the field and also returned.
                                                return binding = new RecoverPasswordUserBinding((ScrollView) view, button, layout, text, helpButton,
                                                        closeView, helpFocusView, userLayout, descriptionView, 0);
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
        String resourceName = view.getResources().getResourceName(missingId);
        // getResourceName gives the package:id/name form of the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews(View view) {
        RecoverPasswordUserBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        // Code 0 goes to btNext, 1 to ivClose and 2 to ibHelp; what each does is decided inside
        // RecoverPasswordUserClickListener.
        Extensions.setSafeClickListener(new RecoverPasswordUserClickListener(this, 0), (AppCompatButton) binding.btNext);
        RecoverPasswordUserBinding binding1 = this.binding;
        Intrinsics.checkNotNull(binding1);
        Extensions.setSafeClickListener(new RecoverPasswordUserClickListener(this, 1), (ImageView) binding1.ivClose);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        String str = "";
        // A missing key gives "". A non-empty remembered user wins over the argument, and the same
        // key is read a second time just below to fill the field.
        String remembered = preferences.getString("user_remember_shared_preferences_key", "");
        Intrinsics.checkNotNull(remembered);
        if (!AppUtils.isNullOrBlank(remembered)) {
            RecoverPasswordUserBinding binding2 = this.binding;
            Intrinsics.checkNotNull(binding2);
            TextView userInput = (EditText) binding2.etUser;
            String user = PreferenceManager.getDefaultSharedPreferences(requireContext()).getString("user_remember_shared_preferences_key", "");
            Intrinsics.checkNotNull(user);
            userInput.setText(user);
        } else {
            // The argument is used only when the key exists with a non-null value; it is trimmed,
            // and an absent one leaves the field empty.
            BaseBundle arguments = getArguments();
            if (arguments != null && arguments.containsKey("username")) {
                BaseBundle arguments1 = getArguments();
                String username = arguments1 != null ? arguments1.getString("username") : null;
                if (username != null) {
                    str = username;
                }
            }
            RecoverPasswordUserBinding binding2 = this.binding;
            Intrinsics.checkNotNull(binding2);
            ((EditText) binding2.etUser).setText(StringsKt.trim(str).toString());
        }
        RecoverPasswordUserBinding binding3 = this.binding;
        Intrinsics.checkNotNull(binding3);
        Extensions.setSafeClickListener(new RecoverPasswordUserClickListener(this, 2), (ImageButton) binding3.ibHelp);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // After this the binding and its views are released; a later setupViews would fail its
        // non-null check.
        this.binding = null;
    }
}
