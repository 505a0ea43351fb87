/*
 * Converts a list of pay stub responses into a PayrollResult. invoke walks the list in order,
 * copies each stub's fields into a new PayrollItem and wraps the filled list. The class is a
 * Kotlin one-argument function object that keeps no state between calls, so the shared INSTANCE
 * serves as the ready-made mapper.
 */
package app.network;

import es.elvano.app.data.repository.remote.responses.UserPayStubsResponse;
import es.elvano.app.domain.models.payroll.PayrollItem;
import es.elvano.app.domain.models.payroll.PayrollResult;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PayrollMapper extends Lambda implements Function1 {
    /**
     * Built with arity 1, matching the single list argument that invoke takes.
     */
    public static final PayrollMapper INSTANCE = new PayrollMapper(1);

    @Override
    public final Object invoke(Object result) {
        List payStubs = (List) result;
        Intrinsics.checkNotNullParameter(payStubs, "it");
        Iterable iterable = payStubs;
        // The list is sized to the input's own size when it is a Collection, otherwise to 10. An
        // empty input gives an empty PayrollItem list and an empty PayrollResult.
        ArrayList<PayrollItem> payrollItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        // Each element is cast to UserPayStubsResponse, so any other element type fails with a
        // ClassCastException partway through the loop.
        for (UserPayStubsResponse payStub : (Iterable<UserPayStubsResponse>) iterable) {
            PayrollItem payrollData;
            String payrollPeriodEndDate = payStub.getPayrollPeriodEndDate();
            String payrollPeriod = payStub.getPayrollPeriod();
            String payrollYear = payStub.getPayrollYear();
            String employeeNumber = payStub.getEmployeeNumber();
            String grosspayAmount = payStub.getGrosspayAmount();
            String offcycleReasonText = payStub.getOffcycleReasonText();
            String payDate = payStub.getPayDate();
            String netpayAmount = payStub.getNetpayAmount();
            String currency = payStub.getCurrency();
            String sequenceNumber = payStub.getSequenceNumber();
            String payrollPeriodStartDate = payStub.getPayrollPeriodStartDate();
            String payrollType = payStub.getPayrollType();
            String urlPDF = payStub.getUrlPDF();
            // A missing PDF URL becomes an empty string, so PayrollItem never gets a null urlPDF.
            // Every other field is passed through as the response returned it.
            if (urlPDF == null) {
                urlPDF = "";
            }
            String deductionAmount = payStub.getDeductionAmount();
            String payrollTypeText = payStub.getPayrollTypeText();
            // Arguments are positional and must follow PayrollItem's constructor order. dates and
            // amounts stay strings.
            payrollData = new PayrollItem(payrollPeriodEndDate, payrollPeriod, payrollYear, employeeNumber, grosspayAmount, offcycleReasonText, payDate, netpayAmount, currency, sequenceNumber, payrollPeriodStartDate, payrollType, urlPDF, deductionAmount, payrollTypeText, false);
            payrollItems.add(payrollData);
        }
        return new PayrollResult(payrollItems);
    }

    public PayrollMapper(int arity) {
        super(arity);
    }
}
