/*
 * Clears validation errors on the report-issue form as soon as the user types, with kind choosing
 * which input layouts are reset; only onTextChanged does any work.
 */
package reportissue;

import android.text.Editable;
import android.text.TextWatcher;

import es.elvano.app.ui.help.ReportIssueActivity;

public final class ErrorClearWatcher implements TextWatcher {

   public final int kind;
   public final ReportIssueActivity activity;

   public ErrorClearWatcher(ReportIssueActivity reportIssueActivity, int i) {
      this.kind = i;
      this.activity = reportIssueActivity;
   }

   @Override
   public final void afterTextChanged(Editable editable) {
   }

   @Override
   public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   @Override
   public final void onTextChanged(CharSequence text, int start, int before, int count) {
      int kind = this.kind;
      ReportIssueActivity reportIssueActivity = this.activity;
      // Kinds 0 and 1 both reset email and phone together, because the email-or-phone rule in
      // SubmitClickListener flags both layouts at once. Kind 2 resets the DNI layout and any other
      // value resets the description layout.
      switch (kind) {
      case 0:
         reportIssueActivity.getReportBinding().tilEmail.setError("");
         reportIssueActivity.getReportBinding().tilPhone.setError("");
         break;
      case 1:
         reportIssueActivity.getReportBinding().tilEmail.setError("");
         reportIssueActivity.getReportBinding().tilPhone.setError("");
         break;
      case 2:
         reportIssueActivity.getReportBinding().tilDni.setError("");
         break;
      default:
         reportIssueActivity.getReportBinding().tilOther.setError("");
         break;
      }
   }
}
