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

import com.bumptech.glide.ViewLookup;
import com.google.android.material.textfield.TextInputLayout;

import es.elvano.app.R;

import app.binding.RegisterCodeBinding;
import j6.ClassRef;
import com.github.florent37.viewtooltip.TooltipPosition;
import tooltip.TooltipManager;
import ui.BaseFragment;
import util.Checks;
import viewbinding.ViewBindingRoot;

/**
 * OTP entry screen. The binding exists only from onCreateBinding until onDestroy; reads outside
 * that window fail their null checks.
 */
public final class RecoverPasswordCodeFragment extends BaseFragment {
   public static final int DEFAULT_INDEX = 0;
   public boolean helpShown;
   public RegisterCodeBinding binding;

   public RecoverPasswordCodeFragment() {
      // Only checks that the class name resolves; the result is discarded.
      Checks.checkNotNull(ClassRef.classOf(RecoverPasswordCodeFragment.class).getSimpleName());
   }

   @Override
   public final ViewBindingRoot onCreateBinding(LayoutInflater inflater, ViewGroup container) {
      Checks.checkParameterNotNull(inflater, "inflater");
      View view = inflater.inflate(R.layout.fragment_recover_password_code, container, false);
      // id tracks the view currently being looked up, so the exception can name the first one
      // missing.
      int id = R.id.btNext;
      AppCompatButton btNext = (AppCompatButton)ViewLookup.findChildViewById(R.id.btNext, view);
      if (btNext != null) {
         id = R.id.etCode;
         EditText etCode = (EditText)ViewLookup.findChildViewById(R.id.etCode, view);
         if (etCode != null) {
            id = R.id.ibHelp;
            ImageButton ibHelp = (ImageButton)ViewLookup.findChildViewById(R.id.ibHelp, view);
            if (ibHelp != null) {
               id = R.id.ivClose;
               ImageView ivClose = (ImageView)ViewLookup.findChildViewById(R.id.ivClose, view);
               if (ivClose != null) {
                  id = R.id.ivHelpFocus;
                  ImageView ivHelpFocus = (ImageView)ViewLookup.findChildViewById(R.id.ivHelpFocus, view);
                  if (ivHelpFocus != null) {
                     id = R.id.tilCode;
                     TextInputLayout tilCode = (TextInputLayout)ViewLookup.findChildViewById(R.id.tilCode, view);
                     if (tilCode != null) {
                        id = R.id.tvCode;
                        // The three labels must exist, but they are not kept in the binding.
                        if ((TextView)ViewLookup.findChildViewById(R.id.tvCode, view) != null) {
                           id = R.id.tvDescriptionLabel;
                           if ((TextView)ViewLookup.findChildViewById(R.id.tvDescriptionLabel, view) != null) {
                              id = R.id.tvTitleLabel;
                              if ((TextView)ViewLookup.findChildViewById(R.id.tvTitleLabel, view) != null) {
                                 // The layout's root must be a ScrollView, or this cast throws.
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

      // Reached only when a required child is missing. With btNext present and etCode absent, for
      // example, the message names etCode.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final void onViewCreated(View view) {
      Checks.checkParameterNotNull(view, "view");
      RegisterCodeBinding binding = this.binding;
      Checks.checkNotNull(binding);
      Checks.setOnClickAction(new RecoverPasswordCodeClickAction(this, 0), binding.btNext);
      RegisterCodeBinding closeBinding = this.binding;
      Checks.checkNotNull(closeBinding);
      Checks.setOnClickAction(new RecoverPasswordCodeClickAction(this, 1), closeBinding.ivClose);
      RegisterCodeBinding helpBinding = this.binding;
      Checks.checkNotNull(helpBinding);
      Checks.setOnClickAction(new RecoverPasswordCodeClickAction(this, 2), helpBinding.ibHelp);
   }

   public final void showHelpHighlight() {
      // The tooltip shows once per fragment instance, but the focus fade-in repeats on every call.
      if (!this.helpShown) {
         this.helpShown = true;
         TooltipManager tooltipManager = TooltipManager.instance;
         FragmentActivity activity = this.requireActivity();
         Checks.checkExpressionNotNull(activity, "requireActivity()");
         RegisterCodeBinding binding = this.binding;
         Checks.checkNotNull(binding);
         ImageButton ibHelp = binding.ibHelp;
         Checks.checkExpressionNotNull(ibHelp, "binding.ibHelp");
         TooltipManager.instance.showTooltip(activity, ibHelp, R.string.login_highlight_help, TooltipPosition.BOTTOM);
      }

      RegisterCodeBinding binding = this.binding;
      Checks.checkNotNull(binding);
      binding.ivHelpFocus.animate().alpha(1.0F).start();
   }

   @Override
   public final void onResume() {
      super.onResume();
      // Reports the "OTP Validation" screen each time the fragment resumes.
      trackScreen("OTP Validation", RecoverPasswordCodeFragment.class.getSimpleName());
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // Cleared so the binding's views are not held after destroy.
      this.binding = null;
   }
}
