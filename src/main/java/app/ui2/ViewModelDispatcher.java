package app.ui2;

import app.util.functions.Consumer;
import app.util.functions.Function1;
import es.elvano.app.ui.mainwebview.MainWebViewViewModel;
import es.elvano.app.ui.payroll.PayrollViewModel;
import es.elvano.app.ui.recoverpassword.RecoverPasswordViewModel;
import es.elvano.app.ui.recoveruser.RecoverUserViewModel;
import es.elvano.app.ui.register.RegisterViewModel;

/**
 * Routes a value to one of 25 static view model helpers chosen by kind. The kind numbers are
 * positional, so renumbering or reordering cases reroutes every dispatcher built with a literal
 * kind.
 */
public final class ViewModelDispatcher implements Consumer {
   // Selects which view model callback receives the value.
   public final int kind;
   public final Function1 callback;

   /**
    * Both fields are final, so a dispatcher keeps its route and callback for life.
    */
   public ViewModelDispatcher(int kind, Function1 callback) {
      this.kind = kind;
      this.callback = callback;
   }

   /**
    * Passes the stored callback and the value unchanged to the chosen helper; accept itself
    * returns nothing.
    */
   public final void accept(Object value) {
      switch (this.kind) {
         // Kinds 0 to 9 go to MainWebViewViewModel helpers.
         case 0:
            MainWebViewViewModel.setRegisterFcmTokenErrorListenerLambda(this.callback, value);
            break;
         case 1:
            MainWebViewViewModel.setRegisterFcmTokenResultListenerLambda(this.callback, value);
            break;
         case 2:
            MainWebViewViewModel.setSignOutErrorListenerLambda(this.callback, value);
            break;
         case 3:
            MainWebViewViewModel.setSignOutResultListenerLambda(this.callback, value);
            break;
         case 4:
            MainWebViewViewModel.setValidateOTPResultListenerLambda(this.callback, value);
            break;
         case 5:
            MainWebViewViewModel.setValidateOTPErrorListenerLambda(this.callback, value);
            break;
         case 6:
            MainWebViewViewModel.setRecoverUserErrorListenerLambda(this.callback, value);
            break;
         case 7:
            MainWebViewViewModel.setRecoverUserOTPListenerLambda(this.callback, value);
            break;
         case 8:
            MainWebViewViewModel.setRecoverUserOTPErrorListenerLambda(this.callback, value);
            break;
         case 9:
            MainWebViewViewModel.setRecoverUserResultListenerLambda(this.callback, value);
            break;
         // Kinds 10 to 13 go to PayrollViewModel helpers.
         case 10:
            PayrollViewModel.loadUserPayrollInfoErrorHandlerLambda(this.callback, value);
            break;
         case 11:
            PayrollViewModel.loadUsersPayrollInfoResponseHandlerLambda(this.callback, value);
            break;
         case 12:
            PayrollViewModel.setPayStubFileListenerLambda(this.callback, value);
            break;
         case 13:
            PayrollViewModel.setPayStubFileErrorListenerLambda(this.callback, value);
            break;
         // Kinds 14 to 18 go to RecoverPasswordViewModel helpers.
         case 14:
            RecoverPasswordViewModel.setValidateOTPErrorListenerLambda(this.callback, value);
            break;
         case 15:
            RecoverPasswordViewModel.setValidateOTPResultListenerLambda(this.callback, value);
            break;
         case 16:
            RecoverPasswordViewModel.validateOtpResponseHandlerLambda(this.callback, value);
            break;
         case 17:
            RecoverPasswordViewModel.setSetPasswordErrorHandlerLambda(this.callback, value);
            break;
         case 18:
            RecoverPasswordViewModel.setSetPasswordResponseHandlerLambda(this.callback, value);
            break;
         // Kind 19 is the only RecoverUserViewModel route.
         case 19:
            RecoverUserViewModel.setRecoverUserNameResponseHandlerLambda(this.callback, value);
            break;
         // Kinds 20 to 24 go to RegisterViewModel helpers.
         case 20:
            RegisterViewModel.setValidateOTPErrorHandlerLambda(this.callback, value);
            break;
         case 21:
            RegisterViewModel.setValidateOTPHandlerLambda(this.callback, value);
            break;
         case 22:
            RegisterViewModel.setRegisterUserErrorHandlerLambda(this.callback, value);
            break;
         case 23:
            RegisterViewModel.setRegisterUserResponseHandlerLambda(this.callback, value);
            break;
         case 24:
            RegisterViewModel.setSetPasswordHandlerLambda(this.callback, value);
            break;
         // Kind 25, and any negative or larger kind, falls through to the set-password error
         // route, so an unknown kind is never rejected.
         default:
            RegisterViewModel.setSetPasswordErrorHandlerLambda(this.callback, value);
            break;
      }

   }
}
