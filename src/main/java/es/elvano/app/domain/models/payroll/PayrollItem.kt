/*
 * Holds one payroll entry, with amounts and dates kept as strings and several fields nullable.
 */
package es.elvano.app.domain.models.payroll

/**
 * Only expanded is mutable and it defaults to false; as a constructor property, changing it
 * changes equals and hashCode.
 */
data class PayrollItem(
            val payrollPeriodEndDate : String?,
            val payrollPeriod : String,
            val payrollYear : String,
            val employeeNumber: String,
            val grosspayAmount : String,
            val offcycleReasonText : String?,
            val payDate : String,
            val netpayAmount : String,
            val currency : String?,
            val sequenceNumber : String?,
            val payrollPeriodStartDate : String?,
            val payrollType : String?,
            val urlPDF: String,
            val deductionAmount: String,
            val payrollTypeText : String?,
            var expanded : Boolean = false
)
