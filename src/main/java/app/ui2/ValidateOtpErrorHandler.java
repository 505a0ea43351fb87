/*
 * Error callback that wraps its Throwable argument as a DEFAULT-type ErrorBase inside an
 * ErrorResult and sets it on validateOTPLiveData. ResponseHandler's default branch publishes the
 * success case there.
 */
package app.ui2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.util.result.ErrorResult;
import kotlin.Unit;
import es.elvano.app.data.responses.base.ErrorBase;
import es.elvano.app.ui.mainwebview.MainWebViewViewModel;

public final class ValidateOtpErrorHandler extends Lambda implements Function1 {
   public final MainWebViewViewModel viewModel;

   public ValidateOtpErrorHandler(MainWebViewViewModel viewModel) {
      super(1);
      this.viewModel = viewModel;
   }

   public final Object invoke(Object value) {
      Throwable error = (Throwable)value;
      this.viewModel.validateOTPLiveData.setValue(new ErrorResult(new ErrorBase(error, ErrorBase.ErrorType.DEFAULT)));
      return Unit.INSTANCE;
   }
}
