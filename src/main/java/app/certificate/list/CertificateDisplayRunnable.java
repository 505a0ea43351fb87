/*
 * Runs on the certificate detail screen once loading ends, either to show the rendered PDF or to
 * show the error state. On success it fills the page pager, hides the loader and, on the first run
 * only, points a tutorial prompt at the download button. Whether the prompt has been shown is kept
 * in the default shared preferences under SHOW_CERTIFICATE_INTRO_2.
 */
package app.certificate.list;

import android.graphics.pdf.PdfRenderer;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

import es.elvano.app.R;
import es.elvano.app.ui.certificate.CertificateDetailActivity;
import app.pdf.CertificatePagesAdapter;

public final class CertificateDisplayRunnable implements Runnable {
    public final int action;
    public final CertificateDetailActivity activity;

    public CertificateDisplayRunnable(CertificateDetailActivity certificateDetailActivity, int i) {
        this.action = i;
        this.activity = certificateDetailActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        CertificateDetailActivity certificateDetailActivity = this.activity;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(certificateDetailActivity, "this$0");
                PdfRenderer pdfRenderer = certificateDetailActivity.pdfRenderer;
                // With no renderer the pager gets no adapter, yet the loader is still hidden and
                // the tutorial may still show.
                if (pdfRenderer != null) {
                    certificateDetailActivity.getBinding().pdfViewPager.setAdapter(new CertificatePagesAdapter(certificateDetailActivity, pdfRenderer));
                }
                certificateDetailActivity.hideLoading();
                // The flag defaults to true, so a fresh install sees the prompt; it is set to
                // false right after, so later runs skip it.
                if (PreferenceManager.getDefaultSharedPreferences(certificateDetailActivity).getBoolean("SHOW_CERTIFICATE_INTRO_2", true)) {
                    certificateDetailActivity.logEvent("tutorial_begin", null);
                    MaterialTapTargetPrompt.Builder materialDialogBuilderFactory = new MaterialTapTargetPrompt.Builder(certificateDetailActivity);
                    materialDialogBuilderFactory.setTarget(certificateDetailActivity.getBinding().downloadButton);
                    materialDialogBuilderFactory.setPrimaryText(R.string.certificate_tutorial_title);
                    materialDialogBuilderFactory.setSecondaryText(R.string.certificate_tutorial_message);
                    materialDialogBuilderFactory.setBackgroundColour(ContextCompat.getColor(certificateDetailActivity, R.color.blue_business));
                    materialDialogBuilderFactory.setFocalColour(0);
                    // The same callback class that handles the storage permission also logs
                    // tutorial_complete when the prompt reaches state 4 or 6.
                    materialDialogBuilderFactory.setPromptStateChangeListener(new CertificatePermissionCallback(certificateDetailActivity));
                    MaterialTapTargetPrompt dialog = materialDialogBuilderFactory.create();
                    if (dialog != null) {
                        dialog.show();
                    }
                    // The flag is cleared even when create() returns null and nothing was shown,
                    // so the prompt is never retried.
                    PreferenceManager.getDefaultSharedPreferences(certificateDetailActivity).edit().putBoolean("SHOW_CERTIFICATE_INTRO_2", false).apply();
                    return;
                }
                return;
            // Any other code is the failure path: the loader goes, the error view appears and the
            // download button is hidden, so no save can be started from this state.
            default:
                Intrinsics.checkNotNullParameter(certificateDetailActivity, "this$0");
                certificateDetailActivity.hideLoading();
                View view = certificateDetailActivity.getBinding().errorView;
                Intrinsics.checkNotNullExpressionValue(view, "binding.evMain");
                view.setVisibility(View.VISIBLE);
                certificateDetailActivity.getBinding().downloadButton.hide();
                return;
        }
    }
}
