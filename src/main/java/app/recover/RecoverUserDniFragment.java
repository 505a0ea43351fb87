package app.recover;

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

import base.BaseFragment;

import app.binding.RecoverPasswordUserBinding;

import com.bumptech.glide.c_2;
import com.google.android.material.textfield.TextInputLayout;

import es.elvano.app.R;

import j6.ClassRef;

import util.Checks;

import viewbinding.ViewBindingSource;

/**
 * DNI step of user recovery. binding is set in createBinding and cleared in onDestroy.
 */
public final class RecoverUserDniFragment extends BaseFragment {
    public static final int DEFAULT_VALUE = 0;
    public RecoverPasswordUserBinding binding;
    public boolean helpShown;

    public RecoverUserDniFragment() {
        Checks.checkNotNull(ClassRef.of(RecoverUserDniFragment.class).getSimpleName());
    }

    @Override // base.BaseFragment
    public final ViewBindingSource createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Checks.checkNotNullParameter(layoutInflater, "inflater");
        // The container supplies layout params only. With attachToRoot false, the view is not
        // added to it here.
        View inflate = layoutInflater.inflate(R.layout.fragment_recover_user_dni, viewGroup, false);
        // Each lookup first records its id in missingId, so the exception names the first view
        // that is absent.
        int missingId = R.id.btNext;
        AppCompatButton appCompatButton = (AppCompatButton) c_2.m(R.id.btNext, inflate);
        if (appCompatButton != null) {
            missingId = R.id.clParent;
            ConstraintLayout constraintLayout = (ConstraintLayout) c_2.m(R.id.clParent, inflate);
            if (constraintLayout != null) {
                missingId = R.id.etDni;
                EditText editText = (EditText) c_2.m(R.id.etDni, inflate);
                if (editText != null) {
                    missingId = R.id.ibHelp;
                    ImageButton imageButton = (ImageButton) c_2.m(R.id.ibHelp, inflate);
                    if (imageButton != null) {
                        missingId = R.id.ivClose;
                        ImageView imageView = (ImageView) c_2.m(R.id.ivClose, inflate);
                        if (imageView != null) {
                            missingId = R.id.ivHelpFocus;
                            ImageView imageView2 = (ImageView) c_2.m(R.id.ivHelpFocus, inflate);
                            if (imageView2 != null) {
                                missingId = R.id.tilDni;
                                TextInputLayout textInputLayout = (TextInputLayout) c_2.m(R.id.tilDni, inflate);
                                if (textInputLayout != null) {
                                    missingId = R.id.tvDescriptionLabel;
                                    TextView textView = (TextView) c_2.m(R.id.tvDescriptionLabel, inflate);
                                    if (textView != null) {
                                        missingId = R.id.tvDni;
                                        TextView textView2 = (TextView) c_2.m(R.id.tvDni, inflate);
                                        if (textView2 != null) {
                                            missingId = R.id.tvTitleLabel;
                                            TextView textView3 = (TextView) c_2.m(R.id.tvTitleLabel, inflate);
                                            if (textView3 != null) {
                                                // The root must be a ScrollView. The assignment
                                                // keeps the binding for initViews and the help
                                                // highlight as well as returning it.
                                                return this.binding = new RecoverPasswordUserBinding((ScrollView) inflate, appCompatButton, constraintLayout, editText, imageButton, imageView, imageView2, textInputLayout, textView, 1);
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
        // Reached only when a lookup returned null. getResourceName turns missingId into a
        // readable name, for example one ending in id/tvDni.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override // base.BaseFragment
    public final void initViews(View view) {
        Checks.checkNotNullParameter(view, "view");
        RecoverPasswordUserBinding recoverPasswordUserBinding = this.binding;
        Checks.checkNotNull(recoverPasswordUserBinding);
        AppCompatButton appCompatButton = (AppCompatButton) recoverPasswordUserBinding.btNext;
        Checks.setClickListener(new RecoverUserClickListener(this, 0), appCompatButton);
        RecoverPasswordUserBinding recoverPasswordUserBinding2 = this.binding;
        Checks.checkNotNull(recoverPasswordUserBinding2);
        ImageView imageView = (ImageView) recoverPasswordUserBinding2.ivClose;
        Checks.setClickListener(new RecoverUserClickListener(this, 1), imageView);
        RecoverPasswordUserBinding recoverPasswordUserBinding3 = this.binding;
        Checks.checkNotNull(recoverPasswordUserBinding3);
        ImageButton imageButton = (ImageButton) recoverPasswordUserBinding3.ibHelp;
        Checks.setClickListener(new RecoverUserClickListener(this, 2), imageButton);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroy() {
        super.onDestroy();
        // Dropping the binding releases its views. Later reads then fail the null checks.
        this.binding = null;
    }
}
