/*
 * Shows the download failure dialog for either the certificate detail screen (type 0) or the
 * payroll detail screen (any other type). Both paths hide the loader, build an error message from
 * the same download error string and a save step matching the screen, add a retry button when the
 * dialog helper allows it, and show the dialog. Each instance is bound to one screen at
 * construction, and CertificatePermissionCallback creates one with type 0 for each certificate
 * save.
 */
package app.certificate.list;

import android.app.Activity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import dialog.DialogClickListener;
import es.elvano.app.R;
import es.elvano.app.ui.certificate.CertificateDetailActivity;
import es.elvano.app.ui.payroll.PayrollDetailActivity;
import network.StateUtils;
import app.payroll.PayrollBindingLambda;
import app.ui.BaseActivity;
import app.error.AuthStep;
import app.error.CertificateErrorMessage;
import app.webview.DownloadErrorListener;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadErrorHandler implements DownloadErrorListener {
    /**
     * Must be a CertificateDetailActivity for type 0 and a PayrollDetailActivity otherwise; the
     * casts below throw ClassCastException on a mismatch.
     */
    public final BaseActivity activity;
    public final int screenType;

    public DownloadErrorHandler(BaseActivity baseActivity, int i) {
        this.screenType = i;
        this.activity = baseActivity;
    }

    @Override
    public final void showDownloadError() {
        // The error message names the step of the screen: saving a certificate or a pay stub.
        AuthStep authStep = this.screenType == 0 ? AuthStep.SAVE_CERTIFICATE : AuthStep.SAVE_PAYSTUB;
        int i = this.screenType;
        BaseActivity baseActivity = this.activity;
        switch (i) {
            case 0:
                CertificateDetailActivity certificateDetailActivity = (CertificateDetailActivity) baseActivity;
                // The loader is hidden before the dialog is built, so only the dialog remains on
                // screen.
                certificateDetailActivity.hideLoading();
                com.bumptech.glide.ErrorDialogHelper dialogHelper = new com.bumptech.glide.ErrorDialogHelper(certificateDetailActivity);
                String string = certificateDetailActivity.getString(R.string.android_download_error);
                dialogHelper.build(new CertificateErrorMessage(string, StateUtils.wrapChecked(string, "getString(R.string.android_download_error)", authStep, 1), true));
                // Retry runs ActivityInvoker with code 1, which clicks the download button and so
                // starts the permission request and the save again.
                ActivityInvoker activityInvoker = new ActivityInvoker(certificateDetailActivity, 1);
                String string2 = dialogHelper.activity.getString(R.string.common_retry);
                Intrinsics.checkNotNullExpressionValue(string2, "activity.getString(title)");
                // The retry button is added only when the helper is retryable and its builder
                // exists; otherwise the dialog still shows, with no retry.
                if (dialogHelper.retryable) {
                    MaterialAlertDialogBuilder materialAlertDialogBuilder = dialogHelper.builder;
                    if (materialAlertDialogBuilder != null) {
                        materialAlertDialogBuilder.setPositiveButton(string2, new DialogClickListener(0, activityInvoker));
                    }
                }
                dialogHelper.show();
                return;
            default:
                // The payroll path matches the certificate one, except that retry runs
                // PayrollBindingLambda with code 2.
                PayrollDetailActivity payrollDetailActivity = (PayrollDetailActivity) baseActivity;
                payrollDetailActivity.hideLoading();
                com.bumptech.glide.ErrorDialogHelper payrollDialogHelper = new com.bumptech.glide.ErrorDialogHelper(payrollDetailActivity);
                String string3 = payrollDetailActivity.getString(R.string.android_download_error);
                payrollDialogHelper.build(new CertificateErrorMessage(string3, StateUtils.wrapChecked(string3, "getString(R.string.android_download_error)", authStep, 1), true));
                PayrollBindingLambda payrollBindingLambda = new PayrollBindingLambda(payrollDetailActivity, 2);
                String string4 = payrollDialogHelper.activity.getString(R.string.common_retry);
                Intrinsics.checkNotNullExpressionValue(string4, "activity.getString(title)");
                if (payrollDialogHelper.retryable) {
                    MaterialAlertDialogBuilder materialAlertDialogBuilder2 = payrollDialogHelper.builder;
                    if (materialAlertDialogBuilder2 != null) {
                        materialAlertDialogBuilder2.setPositiveButton(string4, new DialogClickListener(0, payrollBindingLambda));
                    }
                }
                payrollDialogHelper.show();
                return;
        }
    }
}
