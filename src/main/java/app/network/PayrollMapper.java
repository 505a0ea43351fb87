package app.network;

import es.elvano.app.core.util.AppUtils;
import es.elvano.app.data.repository.remote.responses.UserPayStubsResponse;
import es.elvano.app.domain.models.payroll.PayrollItem;
import es.elvano.app.domain.models.payroll.PayrollResult;

import functions.UnaryFunction;

import lambdas.LambdaBase;

import iterables.CollectionUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Turns a list of UserPayStubsResponse into a PayrollResult with one PayrollItem per entry, in the
 * same order. An empty list gives an empty result.
 */
public final class PayrollMapper extends LambdaBase implements UnaryFunction {
    /**
     * A shared instance holds no state, so one can serve every call.
     */
    public static final PayrollMapper INSTANCE = new PayrollMapper(1);

    @Override
    public final Object invoke(Object result) {
        List it = (List) result;
        // A null list throws here, before any item is built.
        AppUtils.checkNotNullParameter(it, "it");
        Iterable iterable = (Iterable) it;
        ArrayList<PayrollItem> payrollItems = new ArrayList<>(CollectionUtils.sizeOrDefault(iterable));
        for (UserPayStubsResponse y : (Iterable<UserPayStubsResponse>) iterable) {
            PayrollItem payrollData;
            Date payrollPeriodEndDate = y.getPayrollPeriodEndDate();
            String payrollPeriod = y.getPayrollPeriod();
            String payrollYear = y.getPayrollYear();
            String employeeNumber = y.getEmployeeNumber();
            double grosspayAmount = y.getGrosspayAmount();
            String offcycleReasonText = y.getOffcycleReasonText();
            String payDate = y.getPayDate();
            double netpayAmount = y.getNetpayAmount();
            String currency = y.getCurrency();
            String sequenceNumber = y.getSequenceNumber();
            Date payrollPeriodStartDate = y.getPayrollPeriodStartDate();
            String payrollType = y.getPayrollType();
            String urlPDF = y.getUrlPDF();
            // A missing PDF URL becomes "", so PayrollItem never receives null for it.
            if (urlPDF == null) {
                urlPDF = "";
            }
            double deductionAmount = y.getDeductionAmount();
            String payrollTypeText = y.getPayrollTypeText();
            // Arguments are positional and must follow PayrollItem's constructor order. payDate
            // stays a string while the period dates stay Date.
            payrollData = new PayrollItem((payrollPeriodEndDate), (payrollPeriod), (payrollYear), (employeeNumber), (grosspayAmount), (offcycleReasonText), payDate, (netpayAmount), (currency), (sequenceNumber), (payrollPeriodStartDate), (payrollType), (urlPDF), (deductionAmount), (payrollTypeText), false, 32768, null);
            payrollItems.add(payrollData);
        }
        return new PayrollResult(payrollItems);
    }

    public PayrollMapper(int arity) {
        super(arity);
    }
}
