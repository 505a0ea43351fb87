package es.elvano.app.data.repository.remote.entities;

/**
 * SetPasswordAction class.
 * contains constants for set password actions
 */
public final class SetPasswordAction {
   public static final String CHANGEPWD = "CHANGEPWD";
   /**
    * The private constructor leaves INSTANCE as the only instance; the actions are plain String
    * constants.
    */
   public static final SetPasswordAction INSTANCE = new SetPasswordAction();
   public static final String SIGNUP = "SIGNUP";

   private SetPasswordAction() {
   }
}
