/*
 * Fragment for the recover-user flow that shows a DNI entry screen with next, close and help
 * controls. The base class first calls createBinding, which inflates the layout, resolves each
 * required child view and keeps the binding. It then calls setupViews, which attaches click
 * listeners through the binding. onDestroy clears the binding, so later reads throw.
 * RecoverUserViewInitializer reads the binding and the helpShown flag from outside to show the
 * help tooltip.
 */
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

import app.ui.base.BaseFragment;

import app.binding.RecoverPasswordUserBinding;

import com.google.android.material.textfield.TextInputLayout;

import es.elvano.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import extensions.Extensions;

public final class RecoverUserDniFragment extends BaseFragment {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Non-null only between createBinding and onDestroy. Every reader calls checkNotNull on it
     * first.
     */
    public RecoverPasswordUserBinding binding;
    /**
     * Set by RecoverUserViewInitializer, so the help tooltip appears at most once per fragment
     * instance.
     */
    public boolean helpShown;

    public RecoverUserDniFragment() {
        Intrinsics.checkNotNull(Reflection.getOrCreateKotlinClass(RecoverUserDniFragment.class).getSimpleName());
    }

    @Override // base.BaseFragment
    public final ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Not attached to the parent (false), leaving attachment to the fragment manager.
        View inflate = layoutInflater.inflate(R.layout.fragment_recover_user_dni, viewGroup, false);
        // missingId always holds the ID being looked up, so the exception below names the first
        // view that is absent.
        int missingId = R.id.btNext;
        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(inflate, R.id.btNext);
        if (appCompatButton != null) {
            missingId = R.id.clParent;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.clParent);
            if (constraintLayout != null) {
                missingId = R.id.etDni;
                EditText editText = (EditText) ViewBindings.findChildViewById(inflate, R.id.etDni);
                if (editText != null) {
                    missingId = R.id.ibHelp;
                    ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(inflate, R.id.ibHelp);
                    if (imageButton != null) {
                        missingId = R.id.ivClose;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ivClose);
                        if (imageView != null) {
                            missingId = R.id.ivHelpFocus;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ivHelpFocus);
                            if (imageView2 != null) {
                                missingId = R.id.tilDni;
                                TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(inflate, R.id.tilDni);
                                if (textInputLayout != null) {
                                    missingId = R.id.tvDescriptionLabel;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvDescriptionLabel);
                                    if (textView != null) {
                                        missingId = R.id.tvDni;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvDni);
                                        if (textView2 != null) {
                                            missingId = R.id.tvTitleLabel;
                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvTitleLabel);
                                            if (textView3 != null) {
                                                // Assigning and returning in one step keeps the
                                                // field and the returned binding the same object.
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
        // Reached when any lookup returns null. If etDni is missing, for example, the lookups stop
        // there and the message ends with etDni's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override // base.BaseFragment
    public final void setupViews(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        RecoverPasswordUserBinding recoverPasswordUserBinding = this.binding;
        // Throws if setupViews runs before createBinding or after onDestroy.
        Intrinsics.checkNotNull(recoverPasswordUserBinding);
        AppCompatButton appCompatButton = (AppCompatButton) recoverPasswordUserBinding.btNext;
        // The integer argument tells the three listeners apart: 0 for the next button, 1 for the
        // close icon, 2 for the help button.
        Extensions.setSafeClickListener(new RecoverUserClickListener(this, 0), appCompatButton);
        RecoverPasswordUserBinding recoverPasswordUserBinding2 = this.binding;
        Intrinsics.checkNotNull(recoverPasswordUserBinding2);
        ImageView imageView = (ImageView) recoverPasswordUserBinding2.ivClose;
        Extensions.setSafeClickListener(new RecoverUserClickListener(this, 1), imageView);
        RecoverPasswordUserBinding recoverPasswordUserBinding3 = this.binding;
        Intrinsics.checkNotNull(recoverPasswordUserBinding3);
        ImageButton imageButton = (ImageButton) recoverPasswordUserBinding3.ibHelp;
        Extensions.setSafeClickListener(new RecoverUserClickListener(this, 2), imageButton);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroy() {
        super.onDestroy();
        // Clearing the binding drops the references to the views. Any later access through
        // checkNotNull fails fast.
        this.binding = null;
    }
}
