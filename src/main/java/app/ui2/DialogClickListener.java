/*
 * Handles dialog button clicks for the main web view activity, choosing the action from a kind
 * fixed at construction. Kind 0 resets the user session and closes every activity in the task; any
 * other kind opens OTP validation.
 */
package app.ui2;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;
import app.viewmodel.UserSession;
import es.elvano.app.ui.mainwebview.MainWebViewActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final MainWebViewActivity activity;
    public final int kind;

    public DialogClickListener(MainWebViewActivity mainWebViewActivity, int kind) {
        this.kind = kind;
        this.activity = mainWebViewActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int kind = this.kind;
        MainWebViewActivity mainWebViewActivity = this.activity;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(mainWebViewActivity, "this$0");
                // Replacing the static instance means any later reader of UserSession.instance
                // sees a new session, not the previous one.
                UserSession.instance = new UserSession();
                mainWebViewActivity.finishAffinity();
                break;
            default:
                Intrinsics.checkNotNullParameter(mainWebViewActivity, "this$0");
                // Every kind other than 0 reaches this branch, not just 1.
                mainWebViewActivity.showOtpValidation();
                break;
        }
    }
}
