package app.ui2;

import es.elvano.app.ui.mainwebview.MainWebViewViewModel;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function1;

/**
 * Routes a value to one of 10 static view model helpers chosen by kind. The kind numbers are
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
         case 0:
            MainWebViewViewModel.dispatchRefreshTokenError(this.callback, value);
            break;
         case 1:
            MainWebViewViewModel.dispatchRegisterFcmTokenError(this.callback, value);
            break;
         case 2:
            MainWebViewViewModel.dispatchSignOutError(this.callback, value);
            break;
         case 3:
            MainWebViewViewModel.dispatchRecoverUserError(this.callback, value);
            break;
         case 4:
            MainWebViewViewModel.dispatchSetPasswordSuccess(this.callback, value);
            break;
         case 5:
            MainWebViewViewModel.dispatchSetPasswordError(this.callback, value);
            break;
         case 6:
            MainWebViewViewModel.dispatchValidateOtpSuccess(this.callback, value);
            break;
         case 7:
            MainWebViewViewModel.dispatchValidateOtpError(this.callback, value);
            break;
         case 8:
            MainWebViewViewModel.dispatchUserInfoSuccess(this.callback, value);
            break;
         case 9:
            MainWebViewViewModel.dispatchUserInfoError(this.callback, value);
            break;
         // Any other kind takes the last route.
         default:
            MainWebViewViewModel.dispatchUserInfoError(this.callback, value);
            break;
      }

   }
}
