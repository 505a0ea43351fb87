package reportissue;

import es.elvano.app.data.repository.remote.responses.CreateIncidenceResponse;
import es.elvano.app.data.repository.remote.responses.IncidenceTypeListResponse;
import es.elvano.app.ui.help.ReportIssueViewModel;

import i6.l_2;

import j6.j_2;

import app.util.result.SuccessResult;

import y5.i_2;

/**
 * Wraps a successful response in SuccessResult for the view model's LiveData: kind 0 for a created
 * issue, and any other kind for the type list.
 */
public final class IncidenceResultHandler extends j_2 implements l_2 {

   public final int kind;
   public final ReportIssueViewModel viewModel;

   public IncidenceResultHandler(ReportIssueViewModel reportIssueViewModel, int i) {
      super(1);
      this.kind = i;
      this.viewModel = reportIssueViewModel;
   }

   @Override
   public final Object invoke(Object certificateState) {
      i_2 unit = i_2.a;
      int i = this.kind;
      ReportIssueViewModel reportIssueViewModel = this.viewModel;
      switch (i) {
      case 0:
         CreateIncidenceResponse createIncidenceResponse = (CreateIncidenceResponse) certificateState;
         // LiveData.setValue must run on the main thread.
         reportIssueViewModel.createIncidenceLiveData.setValue(new SuccessResult(createIncidenceResponse));
         return unit;
      default:
         IncidenceTypeListResponse incidenceTypeListResponse = (IncidenceTypeListResponse) certificateState;
         reportIssueViewModel.incidenceTypeListLiveData.setValue(new SuccessResult(incidenceTypeListResponse));
         return unit;
      }
   }
}
