package app.ui2;

import app.util.functions.Function1;
import j6.FunctionBase;
import app.util.result.ErrorResult;
import app.util.types.Unit;
import es.elvano.app.data.responses.base.ErrorBase;
import es.elvano.app.ui.mainwebview.MainWebViewViewModel;

/**
 * Reports a refresh token failure as an ErrorResult of type DEFAULT on refreshTokenLiveData.
 */
public final class RefreshTokenErrorHandler extends FunctionBase implements Function1 {
   public final MainWebViewViewModel viewModel;

   public RefreshTokenErrorHandler(MainWebViewViewModel viewModel) {
      super(1);
      this.viewModel = viewModel;
   }

   public final Object invoke(Object value) {
      // The value must be a Throwable, or the cast throws ClassCastException.
      Throwable error = (Throwable)value;
      this.viewModel.refreshTokenLiveData.setValue(new ErrorResult(new ErrorBase(error, ErrorBase.ErrorType.DEFAULT)));
      return Unit.INSTANCE;
   }
}
