package app.payroll;

import android.graphics.pdf.PdfRenderer;

import androidx.fragment.app.p1;

import app.compat.ContextColors;
import app.core.util.Intrinsics;
import app.pdf.CertificatePagesAdapter;
import app.prompt.MaterialDialog;
import app.prompt.MaterialDialogBuilder;
import app.prompt.options.MaterialDialogOptions;

import es.elvano.app.R;
import es.elvano.app.ui.payroll.PayrollDetailActivity;

/**
 * Finishes setting up the payroll detail screen. Action 0 shows the rendered pages and, on first
 * run, the tutorial. Any other value shows the empty state.
 */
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
                final int marker = PayrollDetailActivity.staticMarker;
                Intrinsics.checkNotNullParameter((Object)activity, "this$0");
                final PdfRenderer pdfRenderer = activity.pdfRenderer;
                // With no renderer the pages view keeps its current adapter, but loading is still
                // hidden.
                if (pdfRenderer != null) {
                    activity.getBinding().pagesView.setAdapter(new CertificatePagesAdapter(activity, pdfRenderer));
                }
                activity.hideLoading();
                // The flag defaults to true, so the tutorial appears until the flag is first
                // written. It is written false below even when no dialog was created, so later
                // runs skip the tutorial while it stays false.
                if (com.bumptech.glide.c_2.q(activity).getBoolean("SHOW_PAYROLL_INTRO_2", true)) {
                    activity.logEvent("tutorial_begin", null);
                    final MaterialDialogOptions builder = new MaterialDialogBuilder(activity);
                    builder.setAnchorView(activity.getBinding().actionButton);
                    builder.setTitleRes(R.string.payroll_tutorial_title);
                    builder.setDescriptionRes(R.string.payroll_tutorial_message);
                    builder.backgroundColor = ContextColors.getColor(activity, R.color.blue_business);
                    builder.bodyColor = 0;
                    builder.enterAnimation = new p1(activity, 24);
                    final MaterialDialog createRenderer = builder.createRenderer();
                    if (createRenderer != null) {
                        createRenderer.show();
                    }
                    com.bumptech.glide.c_2.q(activity).edit().putBoolean("SHOW_PAYROLL_INTRO_2", false).apply();
                }
                return;
            }
            default: {
                final int marker = PayrollDetailActivity.staticMarker;
                Intrinsics.checkNotNullParameter((Object)activity, "this$0");
                activity.hideLoading();
                // 0 is View.VISIBLE. The action button is hidden because there is nothing to act
                // on.
                activity.getBinding().emptyView.setVisibility(0);
                activity.getBinding().actionButton.hide();
                return;
            }
        }
    }

    public PayrollSetupTask(final PayrollDetailActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }
}
