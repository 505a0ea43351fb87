package reportissue;

import android.text.Editable;
import android.text.TextWatcher;

import es.elvano.app.ui.help.ReportIssueActivity;

/**
 * Clears a field's error as soon as its text changes, and kind picks the field.
 */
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
   public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
   }

   @Override
   public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
      int i4 = this.kind;
      ReportIssueActivity reportIssueActivity = this.activity;
      switch (i4) {
      // Kinds 0 and 1 both clear email and phone, because the either-or check flags the two
      // together.
      case 0:
         int i5 = ReportIssueActivity.DEFAULT_VALUE;
         reportIssueActivity.getReportBinding().tilEmail.setError("");
         reportIssueActivity.getReportBinding().tilPhone.setError("");
         break;
      case 1:
         int i6 = ReportIssueActivity.DEFAULT_VALUE;
         reportIssueActivity.getReportBinding().tilEmail.setError("");
         reportIssueActivity.getReportBinding().tilPhone.setError("");
         break;
      case 2:
         int i7 = ReportIssueActivity.DEFAULT_VALUE;
         reportIssueActivity.getReportBinding().tilDni.setError("");
         break;
      // Every kind above 2 clears the description error.
      default:
         int i8 = ReportIssueActivity.DEFAULT_VALUE;
         reportIssueActivity.getReportBinding().tilOther.setError("");
         break;
      }
   }
}
