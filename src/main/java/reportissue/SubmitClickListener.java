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

/**
 * Validates the report form on send and submits only when every check passes.
 */
public final class SubmitClickListener implements View.OnClickListener {
   public final ReportIssueActivity activity;
   public final boolean isLoggedIn;

   public SubmitClickListener(ReportIssueActivity reportIssueActivity, boolean z) {
      this.activity = reportIssueActivity;
      this.isLoggedIn = z;
   }

   @Override
   public final void onClick(View view) {
      int i = ReportIssueActivity.DEFAULT_VALUE;
      ReportIssueActivity reportIssueActivity = this.activity;
      Intrinsics.checkNotNullParameter(reportIssueActivity, "this$0");
      boolean hasExtra = reportIssueActivity.getIntent().hasExtra("USER_NAME");
      String str = "";
      String stringExtra = hasExtra ? reportIssueActivity.getIntent().getStringExtra("USER_NAME") : str;
      // A missing or null USER_NAME extra is sent as "".
      if (stringExtra == null)
         stringExtra = str;

      // The email extra is read but not used; the form's email field is sent instead.
      if (reportIssueActivity.getIntent().hasExtra("USER_EMAIL")) {
         reportIssueActivity.getIntent().getStringExtra("USER_EMAIL");
      }

      // Errors are cleared first so only this click's failures stay visible.
      reportIssueActivity.getReportBinding().tilDni.setError(str);
      reportIssueActivity.getReportBinding().tilEmail.setError(str);
      reportIssueActivity.getReportBinding().tilPhone.setError(str);
      reportIssueActivity.getReportBinding().tilOther.setError(str);
      reportIssueActivity.getReportBinding().tilType.setError(str);
      // z2 stays true until the terms box is found checked, and z3 turns false on any field error.
      boolean z2 = true;
      boolean z3 = true;
      // Only guests give a DNI, and it must pass the o0 check.
      if (!this.isLoggedIn) {
         boolean o0 = DniExtensionsKt.isDnIOrNie(reportIssueActivity.getReportBinding().etDni.getText().toString());
         if (!o0) {
            reportIssueActivity.getReportBinding().tilDni
                  .setError(reportIssueActivity.getString(R.string.report_issue_dni_validation_error));
            z3 = false;
         }
      }
      // Guests need an email or a phone, and both fields are flagged together.
      if (!this.isLoggedIn
            && reportIssueActivity.getReportBinding().etEmail.getText().toString().length() == 0
            && reportIssueActivity.getReportBinding().etPhone.getText().toString().length() == 0) {
         reportIssueActivity.getReportBinding().tilEmail.setError(
               reportIssueActivity.getString(R.string.report_issue_email_or_phone_validation_error));
         reportIssueActivity.getReportBinding().tilPhone
               .setError(reportIssueActivity.getString(R.string.report_issue_email_or_phone_validation_error));
         z3 = false;
      }
      // Logged-in users must give a phone.
      if (this.isLoggedIn && reportIssueActivity.getReportBinding().etPhone.getText().toString().length() == 0) {
         reportIssueActivity.getReportBinding().tilPhone
               .setError(reportIssueActivity.getString(R.string.report_issue_phone_validation_error));
         z3 = false;
      }
      // A guest's email is format-checked only when it is not empty.
      if (!this.isLoggedIn
            && reportIssueActivity.getReportBinding().etEmail.getText().toString().length() > 0) {
         String obj = reportIssueActivity.getReportBinding().etEmail.getText().toString();
         if (AppUtils.isNullOrBlank(obj) || !Patterns.EMAIL_ADDRESS.matcher(obj).matches()) {
            reportIssueActivity.getReportBinding().tilEmail
                  .setError(reportIssueActivity.getString(R.string.report_issue_email_validation_error));
            z3 = false;
         }
      }
      if (reportIssueActivity.lastText == null) {
         reportIssueActivity.getReportBinding().tilType
               .setError(reportIssueActivity.getString(R.string.report_issue_type_validation_error));
         z3 = false;
      }
      if (reportIssueActivity.getReportBinding().etOther.getText().toString().length() == 0) {
         reportIssueActivity.getReportBinding().tilOther
               .setError(reportIssueActivity.getString(R.string.report_issue_description_validation_error));
         z3 = false;
      }
      if (!reportIssueActivity.getReportBinding().cbAcceptTerms.isChecked()) {
         TextView textView = reportIssueActivity.getReportBinding().tvAcceptedTermsError;
         Intrinsics.checkNotNullExpressionValue(textView, "binding.tvAcceptedTermsError");
         textView.setVisibility(0);
      } else {
         TextView textView2 = reportIssueActivity.getReportBinding().tvAcceptedTermsError;
         Intrinsics.checkNotNullExpressionValue(textView2, "binding.tvAcceptedTermsError");
         textView2.setVisibility(8);
         z2 = false;
      }
      // Every check runs before this return, so all errors show at once.
      if (!z3 || z2) {
         return;
      }

      ReportIssueViewModel reportIssueViewModel = reportIssueActivity.reportIssueViewModel;
      // Without a view model the click ends in an exception and nothing is sent.
      if (reportIssueViewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("reportIssueViewModel");
         throw null;
      }
      String obj2 = reportIssueActivity.getReportBinding().etDni.getText().toString();
      String obj3 = reportIssueActivity.getReportBinding().etEmail.getText().toString();
      String obj4 = reportIssueActivity.getReportBinding().etPhone.getText().toString();
      String str2 = reportIssueActivity.lastText;
      // lastText was already required above, so the "" fallback only keeps the argument non-null.
      if (str2 != null) {
         str = str2;
      }

      final String pid = "1099400";

      final String version = "1.9.94";

      // The last two arguments read like "14 (SDK 34)" and "1.9.94 (1099400)".
      reportIssueViewModel.callCreateIncidence(stringExtra, obj2, obj3, obj4, str,
              reportIssueActivity.getReportBinding().etOther.getText().toString(),
              android.os.Build.VERSION.RELEASE + " (SDK " + android.os.Build.VERSION.SDK_INT + ")",
              version + " (" + pid + ")"
      );
   }
}
