package androidx.coordinatorlayout.widget;

import java.util.Comparator;

import es.elvano.app.domain.models.payroll.PayrollItem;

import kotlin.comparisons.ComparisonsKt;

/**
 * Pay-stub orders for the payroll list, chosen by kind: 9 by pay date, 10 by payroll type text,
 * any other value by pay date with the newest first.
 */
public final class PayStubOrder implements Comparator<PayrollItem> {
    public final int kind;

    public PayStubOrder(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(PayrollItem a, PayrollItem b) {
        switch (this.kind) {
            case 9:
                return ComparisonsKt.compareValues(a.getPayDate(), b.getPayDate());
            case 10:
                return ComparisonsKt.compareValues(a.getPayrollTypeText(), b.getPayrollTypeText());
            default:
                return ComparisonsKt.compareValues(b.getPayDate(), a.getPayDate());
        }
    }
}
