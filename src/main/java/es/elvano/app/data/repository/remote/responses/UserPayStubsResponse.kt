/*
 * Holds one pay stub as Gson reads it from JSON, keeping amounts, dates and periods as the raw
 * strings the response sends, so no parsing into numbers or dates happens here.
 */
package es.elvano.app.data.repository.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserPayStubsResponse(
    @SerializedName("PayrollPeriodEndDate") val payrollPeriodEndDate: String?,
    @SerializedName("PayrollPeriod") val payrollPeriod: String,
    @SerializedName("PayrollYear") val payrollYear: String,
    @SerializedName("EmployeeNumber") val employeeNumber: String,
    @SerializedName("GrosspayAmount") val grosspayAmount: String,
    @SerializedName("OffcycleReasonText") val offcycleReasonText: String?,
    @SerializedName("PayDate") val payDate: String,
    @SerializedName("NetpayAmount") val netpayAmount: String,
    @SerializedName("Currency") val currency: String?,
    @SerializedName("SequenceNumber") val sequenceNumber: String?,
    @SerializedName("PayrollPeriodStartDate") val payrollPeriodStartDate: String?,
    @SerializedName("PayrollType") val payrollType: String?,
    @SerializedName("urlPDF") val urlPDF: String?,
    @SerializedName("DeductionAmount") val deductionAmount: String,
    @SerializedName("PayrollTypeText") val payrollTypeText: String?
)
