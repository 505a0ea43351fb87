/*
 * Wraps several unrelated callbacks in one no-argument function; kind picks the branch, and owner
 * and target are cast to whatever types that branch needs. Kind 0 returns a preferences File, kind
 * 1 saves a downloaded certificate PDF and offers an open action, and the remaining kinds route to
 * sign-in, recovery or registration screens by error code. invoke dispatches on kind and sends
 * every nonzero kind through invokeAction, returning Unit.
 */
package app.preferences;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import es.elvano.app.R;
import es.elvano.app.ui.login.LoginActivity;
import es.elvano.app.ui.recoverpassword.RecoverPasswordActivity;
import es.elvano.app.ui.recoverpassword.RecoverPasswordViewModel;
import es.elvano.app.ui.recoveruser.RecoverUserActivity;
import es.elvano.app.ui.recoveruser.RecoverUserViewModel;
import es.elvano.app.ui.register.RegisterActivity;

import app.certificate.list.CertificateListClickListener;
import app.certificate.list.CertificateListFragment;
import app.fcc.util.AppUtils;

import app.login.listeners.ErrorCodeMappings;

import app.error.ErrorCode;

import app.webview.FileDownloadHelper;

import app.error.CertificateErrorMessage;
import app.error.ErrorState;

import java.io.File;

import kotlin.Unit;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import okhttp3.ResponseBody;

/** No-argument lambda whose {@code kind} selects which action runs. */
public final class UiActionLambda extends Lambda implements Function0 {
    /**
     * Only 0 to 3 have their own branches; any other value takes the default branch of
     * invokeAction.
     */
    public final int kind;
    public final Object owner;
    /**
     * Passing an owner or target of the wrong type for the chosen kind throws ClassCastException
     * only when that branch runs.
     */
    public final Object target;

    public UiActionLambda(int kind, Object owner, Object target) {
        super(0);
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    /** Runs the side-effect action for kinds other than 0. */
    public final void invokeAction() {
        int kind = this.kind;
        Object target = this.target;
        Object owner = this.owner;
        switch (kind) {
            case 1:
            try {
                Context context = ((CertificateListFragment) owner).requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                File file = AppUtils.getDownloadsDir(context);
                // The millisecond timestamp keeps names distinct across separate downloads, for
                // example cert_1000.pdf then cert_2000.pdf.
                String fileName = "cert_" + System.currentTimeMillis() + ".pdf";
                File certificateFile = new File(file, fileName);
                // bytes() reads the whole response body into memory before writing, and the write
                // replaces any existing file of that name.
                FilesKt.writeBytes(certificateFile, ((ResponseBody) target).bytes());
                Context fragmentContext = ((CertificateListFragment) owner).requireContext();
                new FileDownloadHelper(fragmentContext, null).scanDownloadedFile(certificateFile);
                View view = ((CertificateListFragment) owner).getView();
                // Without a view the file is still saved and scanned, but no snackbar is shown.
                if (view != null) {
                    String message = ((CertificateListFragment) owner).getString(R.string.snackbar_certificate_downloaded_message);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.snack…icate_downloaded_message)");
                    String actionLabel = ((CertificateListFragment) owner).getString(R.string.common_open);
                    CertificateListFragment fragment = (CertificateListFragment) owner;
                    Snackbar.make(view, message, Snackbar.LENGTH_LONG).setAction(actionLabel, new CertificateListClickListener(4, fragment, certificateFile)).show();
                    return;
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            case 2:
            ErrorState errorState = ((CertificateErrorMessage) owner).errorState;
            // A missing error state counts as code 0.
            int errorType = errorState != null ? errorState.errorCode : 0;
            // Code 0 yields -1 without touching the table; any other code is turned into an
            // ordinal that indexes codeMapping.
            int action = errorType == 0 ? -1 : ErrorCodeMappings.codeMapping[ErrorCode.ordinal(errorType)];
            // Action 1 opens password recovery, action 2 does nothing, and any other action,
            // including -1 from a missing error, calls signIn.
            if (action != 1) {
                if (action != 2) {
                    ((LoginActivity) target).signIn();
                }
                return;
            }
            LoginActivity loginActivity = (LoginActivity) target;
            Intent intent = new Intent(loginActivity, (Class<?>) RecoverPasswordActivity.class);
            // Carries the current text of the user field under this extra key to the recovery
            // screen.
            intent.putExtra("intent_key_recover_password_user", loginActivity.getLoginBinding().etUser.getText().toString());
            loginActivity.startActivity(intent);
            return;
            case 3:
            ErrorState errorState2 = ((CertificateErrorMessage) owner).errorState;
            // Error code 13 opens registration and closes this screen; any other code or a missing
            // error state retries recovery with the stored logon name.
            if (errorState2 == null || errorState2.errorCode != 13) {
                RecoverPasswordViewModel recoverPasswordViewModel = ((RecoverPasswordActivity) target).recoverPasswordViewModel;
                if (recoverPasswordViewModel == null) {
                    // Throws when the lateinit view model was never set, so the call below only
                    // runs on an initialized model.
                    Intrinsics.throwUninitializedPropertyAccessException("recoverPasswordViewModel");
                    throw null;
                }
                recoverPasswordViewModel.callRecoverUser(recoverPasswordViewModel.getLogonname());
                return;
            }
            RecoverPasswordActivity recoverPasswordActivity = (RecoverPasswordActivity) target;
            recoverPasswordActivity.startActivity(new Intent(recoverPasswordActivity, (Class<?>) RegisterActivity.class));
            // finish removes the recovery screen so navigating back does not return to it.
            recoverPasswordActivity.finish();
            return;
            default:
            // Mirrors kind 3 for every kind other than 1, 2 and 3, but retries through
            // callRecoverUserName with getDni().
            ErrorState errorState3 = ((CertificateErrorMessage) owner).errorState;
            if (errorState3 == null || errorState3.errorCode != 13) {
                RecoverUserViewModel recoverUserViewModel = ((RecoverUserActivity) target).recoverUserViewModel;
                if (recoverUserViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recoverUserViewModel");
                    throw null;
                }
                recoverUserViewModel.callRecoverUserName(recoverUserViewModel.getDni());
                return;
            }
            RecoverUserActivity recoverUserActivity = (RecoverUserActivity) target;
            recoverUserActivity.startActivity(new Intent(recoverUserActivity, (Class<?>) RegisterActivity.class));
            recoverUserActivity.finish();
            return;
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Only kind 0 produces a value; every other kind runs invokeAction and returns Unit.
        switch (this.kind) {
            case 0:
        {
            // Resolves the preferences file for this name inside the datastore directory.
            Context context = (Context) this.owner;
            Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
            // The DataStore delegate passes its name
            String fileName = (String) this.target;
            Intrinsics.checkNotNullParameter(fileName, "name");
            // With name settings the result is datastore/settings.preferences_pb inside the
            // application's files directory.
            String preferencesFile = fileName + ".preferences_pb";
            Intrinsics.checkNotNullParameter(preferencesFile, "fileName");
            return new File(context.getApplicationContext().getFilesDir(), "datastore/" + preferencesFile);
        }
            case 1:
            invokeAction();
            return unit;
            case 2:
            invokeAction();
            return unit;
            case 3:
            invokeAction();
            return unit;
            default:
            invokeAction();
            return unit;
        }
    }
}
