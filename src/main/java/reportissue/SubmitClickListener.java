/*
 * Validates the report-issue form when the send button is clicked. Only if every check passes and
 * the terms box is checked does it ask ReportIssueViewModel to create an incidence. The rules
 * differ by isLoggedIn: guests must give a DNI and an email or phone, while logged-in users must
 * give a phone. Each check sets its own error on the form, and all checks run, so every problem is
 * shown at once.
 */
package reportissue;

import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import app.fcc.util.AppUtils;

import es.elvano.app.R;
import es.elvano.app.ui.help.ReportIssueActivity;
import es.elvano.app.ui.help.ReportIssueViewModel;

import kotlin.jvm.internal.Intrinsics;

import util.DniExtensionsKt;

public final class SubmitClickListener implements View.OnClickListener {
   public final ReportIssueActivity activity;
   public final boolean isLoggedIn;

   public SubmitClickListener(ReportIssueActivity reportIssueActivity, boolean isLoggedIn) {
      this.activity = reportIssueActivity;
      this.isLoggedIn = isLoggedIn;
   }

   @Override
   public final void onClick(View view) {
      ReportIssueActivity reportIssueActivity = this.activity;
      Intrinsics.checkNotNullParameter(reportIssueActivity, "this$0");
      boolean hasExtra = reportIssueActivity.getIntent().hasExtra("USER_NAME");
      String empty = "";
      // USER_NAME falls back to an empty string both when the extra is absent and when it holds
      // null.
      String userName = hasExtra ? reportIssueActivity.getIntent().getStringExtra("USER_NAME") : empty;
      if (userName == null)
         userName = empty;

      // The email extra is read but not used; the form's email field is sent instead.
      if (reportIssueActivity.getIntent().hasExtra("USER_EMAIL")) {
         reportIssueActivity.getIntent().getStringExtra("USER_EMAIL");
      }

      // Errors from an earlier attempt are cleared first, so only the current failures stay
      // visible.
      reportIssueActivity.getReportBinding().tilDni.setError(empty);
      reportIssueActivity.getReportBinding().tilEmail.setError(empty);
      reportIssueActivity.getReportBinding().tilPhone.setError(empty);
      reportIssueActivity.getReportBinding().tilOther.setError(empty);
      reportIssueActivity.getReportBinding().tilType.setError(empty);
      // termsUnchecked stays true until the terms box is found checked, and valid turns false on any
      // field error.
      boolean termsUnchecked = true;
      boolean valid = true;
      // Only guests give a DNI, and it must be a valid DNI or NIE.
      if (!this.isLoggedIn) {
         boolean validDni = DniExtensionsKt.isDnIOrNie(reportIssueActivity.getReportBinding().etDni.getText().toString());
         if (!validDni) {
            reportIssueActivity.getReportBinding().tilDni
                  .setError(reportIssueActivity.getString(R.string.report_issue_dni_validation_error));
            valid = false;
         }
      }
      // Guests need at least one contact field; when both are empty, both layouts get the same
      // message.
      if (!this.isLoggedIn
            && reportIssueActivity.getReportBinding().etEmail.getText().toString().length() == 0
            && reportIssueActivity.getReportBinding().etPhone.getText().toString().length() == 0) {
         reportIssueActivity.getReportBinding().tilEmail.setError(
               reportIssueActivity.getString(R.string.report_issue_email_or_phone_validation_error));
         reportIssueActivity.getReportBinding().tilPhone
               .setError(reportIssueActivity.getString(R.string.report_issue_email_or_phone_validation_error));
         valid = false;
      }
      // Logged-in users must give a phone whatever the email field holds.
      if (this.isLoggedIn && reportIssueActivity.getReportBinding().etPhone.getText().toString().length() == 0) {
         reportIssueActivity.getReportBinding().tilPhone
               .setError(reportIssueActivity.getString(R.string.report_issue_phone_validation_error));
         valid = false;
      }
      // The format check runs only for a non-empty email, so a guest with only a phone passes. A
      // value such as "a@b" without a dotted domain fails Patterns.EMAIL_ADDRESS.
      if (!this.isLoggedIn
            && reportIssueActivity.getReportBinding().etEmail.getText().toString().length() > 0) {
         String email = reportIssueActivity.getReportBinding().etEmail.getText().toString();
         if (AppUtils.isNullOrBlank(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            reportIssueActivity.getReportBinding().tilEmail
                  .setError(reportIssueActivity.getString(R.string.report_issue_email_validation_error));
            valid = false;
         }
      }
      // lastText is what TypeSelectedListener stores on a dropdown pick; while it is null the type
      // counts as missing.
      if (reportIssueActivity.lastText == null) {
         reportIssueActivity.getReportBinding().tilType
               .setError(reportIssueActivity.getString(R.string.report_issue_type_validation_error));
         valid = false;
      }
      if (reportIssueActivity.getReportBinding().etOther.getText().toString().length() == 0) {
         reportIssueActivity.getReportBinding().tilOther
               .setError(reportIssueActivity.getString(R.string.report_issue_description_validation_error));
         valid = false;
      }
      if (!reportIssueActivity.getReportBinding().cbAcceptTerms.isChecked()) {
         TextView textView = reportIssueActivity.getReportBinding().tvAcceptedTermsError;
         Intrinsics.checkNotNullExpressionValue(textView, "binding.tvAcceptedTermsError");
         textView.setVisibility(View.VISIBLE);
      } else {
         TextView textView2 = reportIssueActivity.getReportBinding().tvAcceptedTermsError;
         Intrinsics.checkNotNullExpressionValue(textView2, "binding.tvAcceptedTermsError");
         textView2.setVisibility(View.GONE);
         termsUnchecked = false;
      }
      // Example: a logged-in user with a phone, a chosen type and a description but the terms box
      // unchecked ends with valid true and termsUnchecked true, so nothing is sent.
      if (!valid || termsUnchecked) {
         return;
      }

      ReportIssueViewModel reportIssueViewModel = reportIssueActivity.reportIssueViewModel;
      // An unset view model ends the click with Kotlin's uninitialized-property exception; the
      // throw null after it is never reached, because that call always throws.
      if (reportIssueViewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("reportIssueViewModel");
         throw null;
      }
      // The DNI text is sent for logged-in users too, without the DNI check above.
      String dni = reportIssueActivity.getReportBinding().etDni.getText().toString();
      String email = reportIssueActivity.getReportBinding().etEmail.getText().toString();
      String phone = reportIssueActivity.getReportBinding().etPhone.getText().toString();
      String type = reportIssueActivity.lastText;
      // Validation already required a type, so this empty fallback only keeps the argument
      // non-null.
      if (type == null) {
         type = empty;
      }

      final String pid = "1099400";

      final String version = "1.9.94";

      // The last two arguments are built text. The OS part reads "13 (SDK 33)" for release 13 and
      // SDK 33, and the app part joins version and pid as "1.9.94 (1099400)".
      reportIssueViewModel.callCreateIncidence(userName, dni, email, phone, type,
              reportIssueActivity.getReportBinding().etOther.getText().toString(),
              android.os.Build.VERSION.RELEASE + " (SDK " + android.os.Build.VERSION.SDK_INT + ")",
              version + " (" + pid + ")"
      );
   }
}
