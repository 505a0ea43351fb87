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

import app.binding.ReportIssueBinding;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import es.elvano.app.R;
import es.elvano.app.ui.help.ReportIssueActivity;

import j6.j_2;

import y5.i_2;

/**
 * A no-argument callback: kind 0 inflates the report layout into a ReportIssueBinding, and any
 * other kind presses the send button.
 */
public final class BindingProvider extends j_2 implements i6.a_2 {

   public final int kind;
   public final ReportIssueActivity activity;

   /**
    * Kind 0 builds the binding, and every other value clicks send.
    */
   public BindingProvider(ReportIssueActivity reportIssueActivity, int i) {
      super(0);
      this.kind = i;
      this.activity = reportIssueActivity;
   }

   @Override
   public final Object invoke() {
      int i = this.kind;
      ReportIssueActivity reportIssueActivity = this.activity;
      switch (i) {
      case 0:
         // Inflated without a parent and not attached; the root view is handed back inside the
         // binding.
         View inflate = reportIssueActivity.getLayoutInflater().inflate(R.layout.activity_report_issue, null, false);
         // i2 always holds the ID being looked up, so the exception below names the first view
         // that is absent.
         int i2 = R.id.actType;

         // Every lookup below is null-checked, and the first null leaves the nesting and reaches
         // the throw.
         MaterialAutoCompleteTextView materialAutoCompleteTextView =
               (MaterialAutoCompleteTextView) com.bumptech.glide.c_2.m(R.id.actType, inflate);
         if (materialAutoCompleteTextView != null) {
            i2 = R.id.btSend;
            // btSend is the button any non-zero kind clicks.
            AppCompatButton appCompatButton = (AppCompatButton) com.bumptech.glide.c_2.m(R.id.btSend, inflate);
            if (appCompatButton != null) {
               i2 = R.id.cbAcceptTerms;

               // cbAcceptTerms decides whether a submit is allowed at all.
               CheckBox checkBox = (CheckBox) com.bumptech.glide.c_2.m(R.id.cbAcceptTerms, inflate);
               if (checkBox != null) {
                  i2 = R.id.etDni;

                  // etDni is validated only for guests, but its text is always sent.
                  EditText editText = (EditText) com.bumptech.glide.c_2.m(R.id.etDni, inflate);
                  if (editText != null) {
                     i2 = R.id.etEmail;

                     EditText editText2 = (EditText) com.bumptech.glide.c_2.m(R.id.etEmail, inflate);
                     if (editText2 != null) {
                        i2 = R.id.etOther;

                        EditText editText3 = (EditText) com.bumptech.glide.c_2.m(R.id.etOther, inflate);
                        if (editText3 != null) {
                           i2 = R.id.etPhone;

                           EditText editText4 = (EditText) com.bumptech.glide.c_2.m(R.id.etPhone, inflate);
                           if (editText4 != null) {
                              i2 = R.id.ivClose;

                              ImageView imageView = (ImageView) com.bumptech.glide.c_2.m(R.id.ivClose, inflate);
                              if (imageView != null) {
                                 i2 = R.id.llFormData;

                                 // llFormData must be present for the inflate to succeed.
                                 LinearLayout linearLayout =
                                       (LinearLayout) com.bumptech.glide.c_2.m(R.id.llFormData, inflate);
                                 if (linearLayout != null) {
                                    i2 = R.id.llSuccessMessage;

                                    // llSuccessMessage is the panel ResponseObserver shows after a
                                    // successful submit.
                                    LinearLayout linearLayout2 =
                                          (LinearLayout) com.bumptech.glide.c_2.m(R.id.llSuccessMessage, inflate);
                                    if (linearLayout2 != null) {
                                       i2 = R.id.rlFormContainer;

                                       RelativeLayout relativeLayout =
                                             (RelativeLayout) com.bumptech.glide.c_2.m(R.id.rlFormContainer, inflate);
                                       if (relativeLayout != null) {
                                          i2 = R.id.tilDni;

                                          TextInputLayout textInputLayout = (TextInputLayout
                                                ) com.bumptech.glide.c_2.m(R.id.tilDni, inflate);
                                          if (textInputLayout != null) {
                                             i2 = R.id.tilEmail;

                                             TextInputLayout textInputLayout2 = (TextInputLayout
                                                   ) com.bumptech.glide.c_2.m(R.id.tilEmail, inflate);
                                             if (textInputLayout2 != null) {
                                                i2 = R.id.tilOther;

                                                TextInputLayout textInputLayout3 = (TextInputLayout
                                                      ) com.bumptech.glide.c_2.m(R.id.tilOther, inflate);
                                                if (textInputLayout3 != null) {
                                                   i2 = R.id.tilPhone;

                                                   TextInputLayout textInputLayout4 = (TextInputLayout
                                                         ) com.bumptech.glide.c_2.m(R.id.tilPhone, inflate);
                                                   if (textInputLayout4 != null) {
                                                      i2 = R.id.tilType;

                                                      TextInputLayout textInputLayout5 = (TextInputLayout
                                                            ) com.bumptech.glide.c_2.m(R.id.tilType, inflate);
                                                      if (textInputLayout5 != null) {
                                                         i2 = R.id.tvAcceptedTerms;

                                                         TextView textView =
                                                               (TextView) com.bumptech.glide.c_2.m(R.id.tvAcceptedTerms, inflate);
                                                         if (textView != null) {
                                                            i2 = R.id.tvAcceptedTermsError;

                                                            // tvAcceptedTermsError is shown or hidden by the
                                                            // terms check on send.
                                                            TextView textView2 = (TextView
                                                                  ) com.bumptech.glide.c_2.m(R.id.tvAcceptedTermsError, inflate);
                                                            if (textView2 != null) {
                                                               i2 = R.id.tvDni;

                                                               TextView textView3 =
                                                                     (TextView) com.bumptech.glide.c_2.m(R.id.tvDni, inflate);
                                                               if (textView3 != null) {
                                                                  i2 = R.id.tvEmail;

                                                                  TextView textView4 =
                                                                        (TextView) com.bumptech.glide.c_2.m(R.id.tvEmail, inflate);
                                                                  if (textView4 != null) {
                                                                     i2 = R.id.tvIssueNumber;

                                                                     // tvIssueNumber receives the number returned for a
                                                                     // created issue.
                                                                     TextView textView5 = (TextView
                                                                           ) com.bumptech.glide.c_2.m(R.id.tvIssueNumber,
                                                                           inflate);
                                                                     if (textView5 != null) {
                                                                        i2 = R.id.tvOther;
                                                                        // tvOther, tvTitleLabel and tvType are tested for
                                                                        // presence like the others, and a missing one fails
                                                                        // the inflate.
                                                                        if (((TextView) com.bumptech.glide.c_2.m(R.id.tvOther,
                                                                              inflate)) != null) {
                                                                           i2 = R.id.tvPhone;

                                                                           TextView textView6 = (TextView
                                                                                 ) com.bumptech.glide.c_2.m(R.id.tvPhone,
                                                                                 inflate);
                                                                           if (textView6 != null) {
                                                                              i2 = R.id.tvTitleLabel;
                                                                              if (((TextView) com.bumptech.glide.c_2.m(
                                                                                    R.id.tvTitleLabel, inflate))
                                                                                    != null) {
                                                                                 i2 = R.id.tvType;
                                                                                 if (((TextView) com.bumptech.glide.c_2.m(
                                                                                       R.id.tvType, inflate))
                                                                                       != null) {
                                                                                    // Arguments follow the ReportIssueBinding
                                                                                    // constructor order, so reordering views here shifts
                                                                                    // every field after them. The root is cast to
                                                                                    // ConstraintLayout, so the layout's root must be one
                                                                                    // or the cast throws.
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
         // Reached only when a lookup returned null. getResourceName gives the full name, so a
         // missing email field reads "Missing required view with ID: …:id/etEmail".
         throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(
               i2)));
      // ResponseObserver passes kind 1 with its submit error message. Running it presses send
      // again, which repeats the whole validation and, if that passes, the submission.
      default:
         int i3 = ReportIssueActivity.DEFAULT_VALUE;
         reportIssueActivity.getReportBinding().btSend.performClick();
         return i_2.a;
      }
   }
}
