package reportissue;

import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.certificate.list.ErrorMessageMapper;

import es.elvano.app.R;
import es.elvano.app.data.repository.remote.responses.CreateIncidenceResponse;
import es.elvano.app.data.repository.remote.responses.IncidenceTypeListResponse;
import es.elvano.app.data.responses.base.ErrorBase;
import es.elvano.app.ui.help.ReportIssueActivity;

import i6.l_2;

import j6.j_2;

import java.util.ArrayList;

import app.error.AuthStep;

import app.util.result.CertificateState;
import app.util.result.ErrorResult;
import app.util.result.LoadingResult;
import app.util.result.SuccessResult;

import y5.i_2;

/**
 * Observes request state: kind 0 handles the issue-type list, and any other kind handles the
 * created issue.
 */
public final class ResponseObserver extends j_2 implements l_2 {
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
         r3.b_2.o(certificateState, "it");
         int i2 = ReportIssueActivity.DEFAULT_VALUE;
         if (certificateState instanceof LoadingResult) {
            reportIssueActivity.setLoading(false);
         } else if (certificateState instanceof SuccessResult) {
            reportIssueActivity.hideLoading();
            ArrayList arrayList =
                  ((IncidenceTypeListResponse) ((SuccessResult) certificateState).data).getList();
            // The adapter and TypeSelectedListener share one list, so a tapped position maps to
            // the same entry.
            ArrayAdapter arrayAdapter = new ArrayAdapter(reportIssueActivity,
                  R.layout.spinner_dropdown_item, R.id.text, arrayList);
            reportIssueActivity.getReportBinding().actType.setAdapter(arrayAdapter);
            reportIssueActivity.getReportBinding().actType
                  .setOnItemClickListener(new TypeSelectedListener(reportIssueActivity, arrayList));
         } else if (certificateState instanceof ErrorResult) {
            // A failed type load only hides the loading, and no message appears.
            reportIssueActivity.hideLoading();
         }
         return;
      default:
         r3.b_2.o(certificateState, "it");
         int i3 = ReportIssueActivity.DEFAULT_VALUE;
         if (certificateState instanceof LoadingResult) {
            reportIssueActivity.setLoading(false);
         } else if (certificateState instanceof SuccessResult) {
            reportIssueActivity.hideLoading();
            String str =
                  ((CreateIncidenceResponse) ((SuccessResult) certificateState).data).getNumberInc();
            // A null issue number is shown as empty text.
            if (str == null)
               str = "";

            // Success swaps the form for the success panel carrying the issue number.
            RelativeLayout relativeLayout = reportIssueActivity.getReportBinding().rlFormContainer;
            r3.b_2.o(relativeLayout, "binding.rlFormContainer");
            relativeLayout.setVisibility(8);
            LinearLayout linearLayout = reportIssueActivity.getReportBinding().llSuccessMessage;
            r3.b_2.o(linearLayout, "binding.llSuccessMessage");
            linearLayout.setVisibility(0);
            reportIssueActivity.getReportBinding().tvIssueNumber.setText(str);
            reportIssueActivity.hideLoading();
         } else if (certificateState instanceof ErrorResult) {
            reportIssueActivity.hideLoading();
            ErrorResult errorResult = (ErrorResult) certificateState;
            ErrorBase errorBase = errorResult.error;
            AuthStep authStep = AuthStep.CREATE_INCIDENCE;
            ErrorMessageMapper errorMessageMapper = new ErrorMessageMapper(reportIssueActivity, errorBase, authStep, 2);
            // The message comes with a BindingProvider of kind 1, which presses send again.
            com.bumptech.glide.d_2.e0(reportIssueActivity, errorMessageMapper.n(), new BindingProvider(reportIssueActivity, 1), null, 12);
         }
         return;
      }
   }

   @Override
   public final Object invoke(Object certificateState) {
      i_2 unit = i_2.a;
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
