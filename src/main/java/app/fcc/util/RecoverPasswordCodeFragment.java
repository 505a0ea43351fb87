/*
 * Shows the verification-code step of password recovery and reports it to screen tracking as "OTP
 * Validation". createBinding inflates the layout, confirms that every required child view exists
 * and stores the resulting binding. setupViews then attaches click actions to the next button, the
 * close icon and the help button, so it must run after createBinding. showHelpHighlight is called
 * from RecoverPasswordStepAction and uses helpShown so the tooltip appears once per fragment
 * instance. The binding lives from createBinding until onDestroy clears it.
 */
package app.fcc.util;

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

import es.elvano.app.R;

import app.binding.RegisterCodeBinding;
import com.github.florent37.viewtooltip.TooltipPosition;
import tooltip.TooltipManager;
import app.ui.base.BaseFragment;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import extensions.Extensions;

public final class RecoverPasswordCodeFragment extends BaseFragment {
   public static final int DEFAULT_INDEX = 0;
   /**
    * Set on the first showHelpHighlight call and never reset, so later calls only repeat the focus
    * fade.
    */
   public boolean helpShown;
   /**
    * Null before createBinding and after onDestroy; every reader calls checkNotNull, so touching
    * it outside that window throws.
    */
   public RegisterCodeBinding binding;

   /**
    * The class's simple name is looked up and null-checked here but not stored.
    */
   public RecoverPasswordCodeFragment() {
      Intrinsics.checkNotNull(Reflection.getOrCreateKotlinClass(RecoverPasswordCodeFragment.class).getSimpleName());
   }

   @Override
   public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // attachToRoot is false, so container only supplies layout params; the root is later cast to
      // ScrollView.
      View view = inflater.inflate(R.layout.fragment_recover_password_code, container, false);
      // id always holds the view currently being looked up, so when a lookup fails the exception
      // names that view: if btNext is found but etCode is not, id is R.id.etCode.
      int id = R.id.btNext;
      AppCompatButton btNext = (AppCompatButton)ViewBindings.findChildViewById(view, R.id.btNext);
      if (btNext != null) {
         id = R.id.etCode;
         EditText etCode = (EditText)ViewBindings.findChildViewById(view, R.id.etCode);
         if (etCode != null) {
            id = R.id.ibHelp;
            ImageButton ibHelp = (ImageButton)ViewBindings.findChildViewById(view, R.id.ibHelp);
            if (ibHelp != null) {
               id = R.id.ivClose;
               ImageView ivClose = (ImageView)ViewBindings.findChildViewById(view, R.id.ivClose);
               if (ivClose != null) {
                  id = R.id.ivHelpFocus;
                  ImageView ivHelpFocus = (ImageView)ViewBindings.findChildViewById(view, R.id.ivHelpFocus);
                  if (ivHelpFocus != null) {
                     id = R.id.tilCode;
                     TextInputLayout tilCode = (TextInputLayout)ViewBindings.findChildViewById(view, R.id.tilCode);
                     if (tilCode != null) {
                        id = R.id.tvCode;
                        // The three text views must exist, but they are not passed to the binding.
                        if ((TextView)ViewBindings.findChildViewById(view, R.id.tvCode) != null) {
                           id = R.id.tvDescriptionLabel;
                           if ((TextView)ViewBindings.findChildViewById(view, R.id.tvDescriptionLabel) != null) {
                              id = R.id.tvTitleLabel;
                              if ((TextView)ViewBindings.findChildViewById(view, R.id.tvTitleLabel) != null) {
                                 // The binding is kept in the field as well as returned, because
                                 // setupViews and showHelpHighlight read it from there.
                                 this.binding = new RegisterCodeBinding((ScrollView)view, btNext, etCode, ibHelp, ivClose, ivHelpFocus, tilCode, 0);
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

      // Reached only when a lookup returned null; the resource name makes the message readable.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final void setupViews(View view) {
      Intrinsics.checkNotNullParameter(view, "view");
      RegisterCodeBinding binding = this.binding;
      Intrinsics.checkNotNull(binding);
      // Actions 0, 1 and 2 go to the next button, the close icon and the help button respectively.
      Extensions.setSafeClickListener(new RecoverPasswordCodeClickAction(this, 0), binding.btNext);
      RegisterCodeBinding closeBinding = this.binding;
      Intrinsics.checkNotNull(closeBinding);
      Extensions.setSafeClickListener(new RecoverPasswordCodeClickAction(this, 1), closeBinding.ivClose);
      RegisterCodeBinding helpBinding = this.binding;
      Intrinsics.checkNotNull(helpBinding);
      Extensions.setSafeClickListener(new RecoverPasswordCodeClickAction(this, 2), helpBinding.ibHelp);
   }

   public final void showHelpHighlight() {
      if (!this.helpShown) {
         this.helpShown = true;
         FragmentActivity activity = this.requireActivity();
         Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
         RegisterCodeBinding binding = this.binding;
         Intrinsics.checkNotNull(binding);
         ImageButton ibHelp = binding.ibHelp;
         Intrinsics.checkNotNullExpressionValue(ibHelp, "binding.ibHelp");
         TooltipManager.instance.showTooltip(activity, ibHelp, R.string.login_highlight_help, TooltipPosition.BOTTOM);
      }

      RegisterCodeBinding binding = this.binding;
      Intrinsics.checkNotNull(binding);
      // Runs on every call, even when the tooltip was already shown, so the focus ring returns to
      // full opacity each time.
      binding.ivHelpFocus.animate().alpha(1.0F).start();
   }

   @Override
   public final void onResume() {
      super.onResume();
      trackScreen("OTP Validation", RecoverPasswordCodeFragment.class.getSimpleName());
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // Dropping the binding releases the inflated views; a later read of the field would fail its
      // checkNotNull.
      this.binding = null;
   }
}
