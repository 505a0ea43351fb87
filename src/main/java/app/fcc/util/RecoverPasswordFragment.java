package app.fcc.util;

import android.content.SharedPreferences;
import android.os.BaseBundle;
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
import core.Checks;

import com.bumptech.glide.GlideUtils;

import j6.ClassRef;

import text.StringExtensions;

import viewbinding.ViewBindingSource;
import ui.BaseFragment;

public final class RecoverPasswordFragment extends BaseFragment {
    public static final int INITIAL_STATE;
    public boolean initialized;
    public RecoverPasswordUserBinding binding;

    static {
        INITIAL_STATE = 0;
    }

    public RecoverPasswordFragment() {
        Checks.checkNotNull(ClassRef.of(RecoverPasswordFragment.class).getSimpleName());
    }

    @Override
    public final ViewBindingSource createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.fragment_recover_password_user, viewGroup, false);
        int missingId = R.id.btNext;
        AppCompatButton button = (AppCompatButton) GlideUtils.findChildViewById(R.id.btNext, view);
        if (button != null) {
            missingId = R.id.clParent;
            ConstraintLayout layout = (ConstraintLayout) GlideUtils.findChildViewById(R.id.clParent, view);
            if (layout != null) {
                missingId = R.id.etUser;
                EditText text = (EditText) GlideUtils.findChildViewById(R.id.etUser, view);
                if (text != null) {
                    missingId = R.id.ibHelp;
                    ImageButton helpButton = (ImageButton) GlideUtils.findChildViewById(R.id.ibHelp, view);
                    if (helpButton != null) {
                        missingId = R.id.ivClose;
                        ImageView closeView = (ImageView) GlideUtils.findChildViewById(R.id.ivClose, view);
                        if (closeView != null) {
                            missingId = R.id.ivHelpFocus;
                            ImageView helpFocusView = (ImageView) GlideUtils.findChildViewById(R.id.ivHelpFocus, view);
                            if (helpFocusView != null) {
                                missingId = R.id.tilUser;
                                TextInputLayout userLayout = (TextInputLayout) GlideUtils.findChildViewById(R.id.tilUser, view);
                                if (userLayout != null) {
                                    missingId = R.id.tvDescriptionLabel;
                                    TextView descriptionView = (TextView) GlideUtils.findChildViewById(R.id.tvDescriptionLabel, view);
                                    if (descriptionView != null) {
                                        missingId = R.id.tvTitleLabel;
                                        if ((TextView) GlideUtils.findChildViewById(R.id.tvTitleLabel, view) != null) {
                                            missingId = R.id.tvUser;
                                            if ((TextView) GlideUtils.findChildViewById(R.id.tvUser, view) != null) {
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
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews(View view) {
        RecoverPasswordUserBinding binding = this.binding;
        Checks.checkNotNull(binding);
        Checks.setClickListener(new RecoverPasswordUserClickListener(this, 0), (AppCompatButton) binding.btNext);
        RecoverPasswordUserBinding binding1 = this.binding;
        Checks.checkNotNull(binding1);
        Checks.setClickListener(new RecoverPasswordUserClickListener(this, 1), (ImageView) binding1.ivClose);
        SharedPreferences preferences = GlideUtils.getDefaultPreferences(requireContext());
        String str = "";
        String remembered = preferences.getString("user_remember_shared_preferences_key", "");
        Checks.checkNotNull(remembered);
        if (!AppUtils.isNullOrBlank(remembered)) {
            RecoverPasswordUserBinding binding2 = this.binding;
            Checks.checkNotNull(binding2);
            TextView userInput = (EditText) binding2.etUser;
            String user = GlideUtils.getDefaultPreferences(requireContext()).getString("user_remember_shared_preferences_key", "");
            Checks.checkNotNull(user);
            userInput.setText(user);
        } else {
            BaseBundle arguments = getArguments();
            if (arguments != null && arguments.containsKey("username")) {
                BaseBundle arguments1 = getArguments();
                String username = arguments1 != null ? arguments1.getString("username") : null;
                if (username != null) {
                    str = username;
                }
            }
            RecoverPasswordUserBinding binding2 = this.binding;
            Checks.checkNotNull(binding2);
            ((EditText) binding2.etUser).setText(StringExtensions.trim(str).toString());
        }
        RecoverPasswordUserBinding binding3 = this.binding;
        Checks.checkNotNull(binding3);
        Checks.setClickListener(new RecoverPasswordUserClickListener(this, 2), (ImageButton) binding3.ibHelp);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.binding = null;
    }
}
