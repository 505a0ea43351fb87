/*
 * Single-argument Kotlin function that publishes a successful response as a SuccessResult on one
 * of four view model live data fields, chosen by kind. The kinds are 0 refresh token
 * (SignInResponse), 1 set password, 2 user info, and any other value validate OTP; the error
 * handlers write ErrorResults to the same fields.
 */
package app.ui2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.util.result.SuccessResult;
import kotlin.Unit;
import es.elvano.app.data.repository.remote.responses.OtpValidateResponse;
import es.elvano.app.data.repository.remote.responses.SetPasswordResponse;
import es.elvano.app.data.repository.remote.responses.SignInResponse;
import es.elvano.app.data.repository.remote.responses.UserInfoResponse;
import es.elvano.app.ui.mainwebview.MainWebViewViewModel;

public final class ResponseHandler extends Lambda implements Function1 {
   // Selects which live data receives the response.
   public final int kind;
   public final MainWebViewViewModel viewModel;

   public ResponseHandler(MainWebViewViewModel viewModel, int kind) {
      super(1);
      this.kind = kind;
      this.viewModel = viewModel;
   }

   public final Object invoke(Object value) {
      switch (this.kind) {
         case 0:
            this.viewModel.refreshTokenLiveData.setValue(new SuccessResult((SignInResponse)value));
            break;
         case 1:
            this.viewModel.setPasswordLiveData.setValue(new SuccessResult((SetPasswordResponse)value));
            break;
         case 2:
            this.viewModel.userInfoLiveData.setValue(new SuccessResult((UserInfoResponse)value));
            break;
         // Every kind outside 0–2, including negatives, lands here, so the value must then be an
         // OtpValidateResponse or the cast throws ClassCastException.
         default:
            this.viewModel.validateOTPLiveData.setValue(new SuccessResult((OtpValidateResponse)value));
      }

      return Unit.INSTANCE;
   }
}
