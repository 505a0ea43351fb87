package listeners;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Accept button of the success dialogs (sign-up kind 3, password recovery kind 1): closes the
 * flow's activity.
 */
public final class RegisterDialogListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int kind;

    public RegisterDialogListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
