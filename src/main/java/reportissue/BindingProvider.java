/*
 * Acts as a zero-argument function whose behaviour is chosen by kind. Kind 0 inflates the
 * report-issue layout and builds a ReportIssueBinding from its child views. Any other kind clicks
 * the send button of the activity's existing binding and returns Unit. Kind 0 looks up each
 * required view in a fixed order, stops at the first one that is absent and throws with that
 * view's resource name. ResponseObserver hands kind 1 to ReportIssueActivity.showError as the
 * retry action after a failed incidence creation, so getReportBinding must be usable by then.
 */
package reportissue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import app.binding.ReportIssueBinding;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import es.elvano.app.R;
import es.elvano.app.ui.help.ReportIssueActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

/**
 * Extends Kotlin's Lambda with Function0 so instances can be passed wherever a Kotlin () -> Any
 * function is expected; invoke is the only entry point.
 */
public final class BindingProvider extends Lambda implements Function0 {

   /**
    * Selects the branch in invoke: 0 builds the binding and every other value takes the
    * send-button branch.
    */
   public final int kind;
   /**
    * Supplies the layout inflater for kind 0 and the current binding for the other kinds; the
    * provider keeps this reference for as long as it lives.
    */
   public final ReportIssueActivity activity;

   public BindingProvider(ReportIssueActivity reportIssueActivity, int i) {
      // super(0) declares an arity of zero arguments, matching Function0.
      super(0);
      this.kind = i;
      this.activity = reportIssueActivity;
   }

   /**
    * Returns a ReportIssueBinding for kind 0 and Unit otherwise, so a caller must cast the result
    * according to the kind it built.
    */
   @Override
   public final Object invoke() {
      // kind is final, so each instance always takes the same branch of the switch.
      int kind = this.kind;
      ReportIssueActivity reportIssueActivity = this.activity;
      switch (kind) {
      case 0:
         // Inflating with a null parent and attachToRoot false returns the layout's root detached,
         // without applying its layout params to any parent. The root is later cast to
         // ConstraintLayout, so the layout's root must be that type or a ClassCastException
         // follows.
         View inflate = reportIssueActivity.getLayoutInflater().inflate(R.layout.activity_report_issue, null, false);
         // missingId always holds the ID being looked up, so the exception below names the first view
         // that is absent.
         int missingId = R.id.actType;

         // findChildViewById searches the inflated hierarchy and returns null when no view has the
         // ID. Each cast also assumes the layout declares that view with a compatible class;
         // otherwise it throws ClassCastException instead of reaching the missing-view error.
         MaterialAutoCompleteTextView materialAutoCompleteTextView =
               (MaterialAutoCompleteTextView) ViewBindings.findChildViewById(inflate, R.id.actType);
         if (materialAutoCompleteTextView != null) {
            // Each level first moves missingId to the next ID and then looks that view up, so a
            // failed lookup falls through to the throw with exactly that ID. For example, if
            // btSend is present but cbAcceptTerms is absent, missingId holds R.id.cbAcceptTerms
            // when the next check fails. A new required view must follow the same pattern: assign
            // missingId, look the view up, and nest the remaining levels inside its null check.
            missingId = R.id.btSend;
            AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(inflate, R.id.btSend);
            if (appCompatButton != null) {
               missingId = R.id.cbAcceptTerms;

               CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(inflate, R.id.cbAcceptTerms);
               if (checkBox != null) {
                  missingId = R.id.etDni;

                  EditText editText = (EditText) ViewBindings.findChildViewById(inflate, R.id.etDni);
                  if (editText != null) {
                     missingId = R.id.etEmail;

                     EditText editText2 = (EditText) ViewBindings.findChildViewById(inflate, R.id.etEmail);
                     if (editText2 != null) {
                        missingId = R.id.etOther;

                        EditText editText3 = (EditText) ViewBindings.findChildViewById(inflate, R.id.etOther);
                        if (editText3 != null) {
                           missingId = R.id.etPhone;

                           EditText editText4 = (EditText) ViewBindings.findChildViewById(inflate, R.id.etPhone);
                           if (editText4 != null) {
                              missingId = R.id.ivClose;

                              ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ivClose);
                              if (imageView != null) {
                                 missingId = R.id.llFormData;

                                 // llFormData must be present for the binding to be built, but
                                 // only llSuccessMessage of the two LinearLayouts is passed into
                                 // the ReportIssueBinding.
                                 LinearLayout linearLayout =
                                       (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.llFormData);
                                 if (linearLayout != null) {
                                    missingId = R.id.llSuccessMessage;

                                    LinearLayout linearLayout2 =
                                          (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.llSuccessMessage);
                                    if (linearLayout2 != null) {
                                       missingId = R.id.rlFormContainer;

                                       RelativeLayout relativeLayout =
                                             (RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.rlFormContainer);
                                       if (relativeLayout != null) {
                                          missingId = R.id.tilDni;

                                          TextInputLayout textInputLayout = (TextInputLayout
                                                ) ViewBindings.findChildViewById(inflate, R.id.tilDni);
                                          if (textInputLayout != null) {
                                             missingId = R.id.tilEmail;

                                             TextInputLayout textInputLayout2 = (TextInputLayout
                                                   ) ViewBindings.findChildViewById(inflate, R.id.tilEmail);
                                             if (textInputLayout2 != null) {
                                                missingId = R.id.tilOther;

                                                TextInputLayout textInputLayout3 = (TextInputLayout
                                                      ) ViewBindings.findChildViewById(inflate, R.id.tilOther);
                                                if (textInputLayout3 != null) {
                                                   missingId = R.id.tilPhone;

                                                   TextInputLayout textInputLayout4 = (TextInputLayout
                                                         ) ViewBindings.findChildViewById(inflate, R.id.tilPhone);
                                                   if (textInputLayout4 != null) {
                                                      missingId = R.id.tilType;

                                                      TextInputLayout textInputLayout5 = (TextInputLayout
                                                            ) ViewBindings.findChildViewById(inflate, R.id.tilType);
                                                      if (textInputLayout5 != null) {
                                                         missingId = R.id.tvAcceptedTerms;

                                                         TextView textView =
                                                               (TextView) ViewBindings.findChildViewById(inflate, R.id.tvAcceptedTerms);
                                                         if (textView != null) {
                                                            missingId = R.id.tvAcceptedTermsError;

                                                            TextView textView2 = (TextView
                                                                  ) ViewBindings.findChildViewById(inflate, R.id.tvAcceptedTermsError);
                                                            if (textView2 != null) {
                                                               missingId = R.id.tvDni;

                                                               TextView textView3 =
                                                                     (TextView) ViewBindings.findChildViewById(inflate, R.id.tvDni);
                                                               if (textView3 != null) {
                                                                  missingId = R.id.tvEmail;

                                                                  TextView textView4 =
                                                                        (TextView) ViewBindings.findChildViewById(inflate, R.id.tvEmail);
                                                                  if (textView4 != null) {
                                                                     missingId = R.id.tvIssueNumber;

                                                                     TextView textView5 = (TextView
                                                                           ) ViewBindings.findChildViewById(inflate, R.id.tvIssueNumber);
                                                                     if (textView5 != null) {
                                                                        missingId = R.id.tvOther;
                                                                        // tvOther, like tvTitleLabel and tvType below, is
                                                                        // looked up only to confirm it exists and the result
                                                                        // is not kept. Removing any of them from the layout
                                                                        // still makes binding creation fail.
                                                                        if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tvOther)) != null) {
                                                                           missingId = R.id.tvPhone;

                                                                           TextView textView6 = (TextView
                                                                                 ) ViewBindings.findChildViewById(inflate, R.id.tvPhone);
                                                                           if (textView6 != null) {
                                                                              missingId = R.id.tvTitleLabel;
                                                                              if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tvTitleLabel))
                                                                                    != null) {
                                                                                 missingId = R.id.tvType;
                                                                                 if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tvType))
                                                                                       != null) {
                                                                                    // Reached only when all 25 lookups succeed. The
                                                                                    // arguments are positional, so their order must
                                                                                    // match the ReportIssueBinding constructor; the
                                                                                    // inflated root itself becomes the binding's root.
                                                                                    return new ReportIssueBinding((
                                                                                                  ConstraintLayout)
                                                                                                               inflate,
                                                                                          materialAutoCompleteTextView,
                                                                                          appCompatButton, checkBox,
                                                                                          editText, editText2,
                                                                                          editText3, editText4,
                                                                                          imageView, linearLayout2,
                                                                                          relativeLayout,
                                                                                          textInputLayout,
                                                                                          textInputLayout2,
                                                                                          textInputLayout3,
                                                                                          textInputLayout4,
                                                                                          textInputLayout5, textView,
                                                                                          textView2, textView3,
                                                                                          textView4, textView5,
                                                                                          textView6);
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
                           }
                        }
                     }
                  }
               }
            }
         }
         // Only the success path returns early, so every failed lookup ends here. getResourceName
         // turns the ID into its package:type/name form for the message.
         throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(
               missingId)));
      // Any kind other than 0 lands here, including 1, the value ResponseObserver passes for the
      // retry action.
      default:
         // Clicking instead of calling submit logic directly reruns whatever click listener btSend
         // has, so a retry follows the same path as a user tap.
         reportIssueActivity.getReportBinding().btSend.performClick();
         // Returns Unit to satisfy Function0, since the click has no result.
         return Unit.INSTANCE;
      }
   }
}
