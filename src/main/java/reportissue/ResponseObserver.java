/*
 * Reacts to CertificateState values for the report-issue screen: kind 0 handles the incidence type
 * list and any other kind handles the result of creating an incidence. Both branches follow the
 * same loading, success and error shape, driving the activity's loading indicator and binding. On
 * a type-list success it fills the type dropdown and wires TypeSelectedListener to the same list.
 * On a creation success it swaps the form for the success message, and on a creation error it
 * shows a message with BindingProvider kind 1 as the retry action.
 */
package reportissue;

import android.view.View;

import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.certificate.list.ErrorMessageMapper;

import es.elvano.app.R;
import es.elvano.app.data.repository.remote.responses.CreateIncidenceResponse;
import es.elvano.app.data.repository.remote.responses.IncidenceTypeListResponse;
import es.elvano.app.data.responses.base.ErrorBase;
import es.elvano.app.ui.help.ReportIssueActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

import app.error.AuthStep;

import app.util.result.CertificateState;
import app.util.result.ErrorResult;
import app.util.result.LoadingResult;
import app.util.result.SuccessResult;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ResponseObserver extends Lambda implements Function1 {
   public final int kind;
   public final ReportIssueActivity activity;

   public ResponseObserver(ReportIssueActivity reportIssueActivity, int i) {
      super(1);
      this.kind = i;
      this.activity = reportIssueActivity;
   }

   public final void handleResult(CertificateState certificateState) {
      int i = this.kind;
      ReportIssueActivity reportIssueActivity = this.activity;
      switch (i) {
      case 0:
         // A null state throws NullPointerException naming it before any instanceof test runs.
         Intrinsics.checkNotNullExpressionValue(certificateState, "it");
         if (certificateState instanceof LoadingResult) {
            reportIssueActivity.setLoading(false);
         } else if (certificateState instanceof SuccessResult) {
            reportIssueActivity.hideLoading();
            // The same list object goes to both the adapter and TypeSelectedListener, which reads
            // the clicked position from it into the activity's lastText.
            ArrayList arrayList =
                  ((IncidenceTypeListResponse) ((SuccessResult) certificateState).data).getList();
            ArrayAdapter arrayAdapter = new ArrayAdapter(reportIssueActivity,
                  R.layout.spinner_dropdown_item, R.id.text, arrayList);
            reportIssueActivity.getReportBinding().actType.setAdapter(arrayAdapter);
            reportIssueActivity.getReportBinding().actType
                  .setOnItemClickListener(new TypeSelectedListener(reportIssueActivity, arrayList));
         } else if (certificateState instanceof ErrorResult) {
            // A failed type-list load only stops the loading indicator; the dropdown keeps
            // whatever adapter it had.
            reportIssueActivity.hideLoading();
         }
         return;
      default:
         Intrinsics.checkNotNullExpressionValue(certificateState, "it");
         if (certificateState instanceof LoadingResult) {
            reportIssueActivity.setLoading(false);
         } else if (certificateState instanceof SuccessResult) {
            reportIssueActivity.hideLoading();
            String issueNumber =
                  ((CreateIncidenceResponse) ((SuccessResult) certificateState).data).getNumberInc();
            // A missing issue number shows as empty text instead of failing.
            if (issueNumber == null)
               issueNumber = "";

            RelativeLayout relativeLayout = reportIssueActivity.getReportBinding().rlFormContainer;
            Intrinsics.checkNotNullExpressionValue(relativeLayout, "binding.rlFormContainer");
            // GONE removes the form from layout entirely, so the success message takes its space.
            relativeLayout.setVisibility(View.GONE);
            LinearLayout linearLayout = reportIssueActivity.getReportBinding().llSuccessMessage;
            Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.llSuccessMessage");
            linearLayout.setVisibility(View.VISIBLE);
            reportIssueActivity.getReportBinding().tvIssueNumber.setText(issueNumber);
            reportIssueActivity.hideLoading();
         } else if (certificateState instanceof ErrorResult) {
            reportIssueActivity.hideLoading();
            ErrorResult errorResult = (ErrorResult) certificateState;
            ErrorBase errorBase = errorResult.error;
            AuthStep authStep = AuthStep.CREATE_INCIDENCE;
            // The mapper turns the server error into display text for the CREATE_INCIDENCE step.
            // showError then gets BindingProvider kind 1, which clicks the send button again.
            ErrorMessageMapper errorMessageMapper = new ErrorMessageMapper(reportIssueActivity, errorBase, authStep, 2);
            reportIssueActivity.showError(errorMessageMapper.resolve(), new BindingProvider(reportIssueActivity, 1), null, null);
         }
         return;
      }
   }

   @Override
   public final Object invoke(Object certificateState) {
      Unit unit = Unit.INSTANCE;
      // Both kinds take the same path here because handleResult does the branching on kind.
      switch (this.kind) {
      case 0:
         handleResult((CertificateState) certificateState);
         return unit;
      default:
         handleResult((CertificateState) certificateState);
         return unit;
      }
   }
}
