/*
 * Both branches end the activity's loading state. Action 0 then fills the page pager from
 * pdfRenderer and may show a one-time prompt on the download button, while other actions reveal
 * errorView and hide that button.
 */
package app.payroll;

import android.view.View;

import android.graphics.pdf.PdfRenderer;
import android.preference.PreferenceManager;

import androidx.core.content.ContextCompat;

import app.pdf.CertificatePagesAdapter;

import kotlin.jvm.internal.Intrinsics;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

import es.elvano.app.R;
import es.elvano.app.ui.payroll.PayrollDetailActivity;

public final class PayrollSetupTask implements Runnable {
    // 0: show the rendered pages and the first-run tutorial, otherwise: show the empty state
    public final int action;
    public final PayrollDetailActivity activity;

    @Override
    public final void run() {
        final int action = this.action;
        final PayrollDetailActivity activity = this.activity;
        switch (action) {
            case 0: {
                // A null activity throws NullPointerException here.
                Intrinsics.checkNotNullParameter((Object)activity, "this$0");
                final PdfRenderer pdfRenderer = activity.pdfRenderer;
                // With no renderer the pager keeps its previous adapter, but loading still ends.
                if (pdfRenderer != null) {
                    activity.getBinding().pdfViewPager.setAdapter(new CertificatePagesAdapter(activity, pdfRenderer));
                }
                activity.hideLoading();
                // The flag defaults to true, so the prompt shows until the flag is written false.
                if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("SHOW_PAYROLL_INTRO_2", true)) {
                    // The tutorial_begin event is logged before the prompt is built, even if
                    // create later returns null.
                    activity.logEvent("tutorial_begin", null);
                    final MaterialTapTargetPrompt.Builder builder = new MaterialTapTargetPrompt.Builder(activity);
                    builder.setTarget(activity.getBinding().downloadButton);
                    builder.setPrimaryText(R.string.payroll_tutorial_title);
                    builder.setSecondaryText(R.string.payroll_tutorial_message);
                    builder.setBackgroundColour(ContextCompat.getColor(activity, R.color.blue_business));
                    builder.setFocalColour(0);
                    builder.setPromptStateChangeListener(new PayrollTutorialListener(activity, 24));
                    final MaterialTapTargetPrompt createRenderer = builder.create();
                    // create may return null; then no prompt shows, yet the flag below is still
                    // cleared.
                    if (createRenderer != null) {
                        createRenderer.show();
                    }
                    // apply writes asynchronously; clearing the flag keeps the prompt from showing
                    // again while these preferences last.
                    PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("SHOW_PAYROLL_INTRO_2", false).apply();
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter((Object)activity, "this$0");
                activity.hideLoading();
                // The action button is hidden because there is nothing to act
                // on.
                activity.getBinding().errorView.setVisibility(View.VISIBLE);
                activity.getBinding().downloadButton.hide();
                return;
            }
        }
    }

    public PayrollSetupTask(final PayrollDetailActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }
}
