/*
 * Bundles three no-argument actions for PayrollDetailActivity. Action 0 inflates and returns a
 * PdfViewerBinding, while 1 and any other value run invokeAction and return Unit. invokeAction
 * either asks the view model to download the pay stub for the activity's employee and sequence
 * numbers or fires the download button's click.
 */
package app.payroll;

import app.binding.PdfViewerBinding;

import es.elvano.app.ui.payroll.PayrollDetailActivity;
import es.elvano.app.ui.payroll.PayrollViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PayrollBindingLambda extends Lambda implements Function0 {
    // 0: inflate the binding, 1: download the pay stub, otherwise: click the action button
    public final int action;
    public final PayrollDetailActivity activity;

    @Override
    public final Object invoke() {
        final Unit unit = Unit.INSTANCE;
        switch (this.action) {
            case 0:
                // The binding is returned rather than Unit, so only this action yields a usable
                // value.
                return PdfViewerBinding.inflate(this.activity.getLayoutInflater());
            case 1:
                invokeAction();
                return unit;
            default:
                invokeAction();
                return unit;
        }
    }

    public final void invokeAction() {
        final int action = this.action;
        final PayrollDetailActivity activity = this.activity;
        switch (action) {
            case 1: {
                final PayrollViewModel model = activity.payrollViewModel;
                // A view model not yet assigned throws UninitializedPropertyAccessException before
                // any download starts.
                if (model == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("payrollViewModel");
                    throw null;
                }
                model.downloadUserPayStub(activity.employeeNumber, activity.sequenceNumber);
                return;
            }
            default: {
                // performClick runs whatever click handler the button has, just as a user tap
                // would.
                activity.getBinding().downloadButton.performClick();
                return;
            }
        }
    }

    public PayrollBindingLambda(final PayrollDetailActivity activity, final int action) {
        super(0);
        this.action = action;
        this.activity = activity;
    }
}
