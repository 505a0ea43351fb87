package app.payroll;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Retry action of the payroll list's error view: asks for the pay stubs again.
 */
public final class PayStubsRetryAction implements Function0<Unit> {
    public final int kind;
    public final PayrollListFragment fragment;

    public PayStubsRetryAction(PayrollListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke() {
        this.fragment.requestPayStubs();
        return Unit.INSTANCE;
    }
}
