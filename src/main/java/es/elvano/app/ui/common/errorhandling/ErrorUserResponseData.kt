/*
 * Gson model of an error reply's details: user fields arrive as lists, beside a single error field
 * and description.
 */
package es.elvano.app.ui.common.errorhandling

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ErrorUserResponseData(
    @SerializedName("workerType")
    val workerType: List<String>?,

    @SerializedName("registerMobileAppDate")
    val registerMobileAppDate: List<String>?,

    @SerializedName("userName")
    val userName: List<String>?,

    @SerializedName("pwdExpireDate")
    val pwdExpireDate: List<String>?,

    @SerializedName("errorField")
    val errorField: String?,

    @SerializedName("secondaryEmail")
    val secondaryMail: List<String>?,

    @SerializedName("active")
    val activeUser: List<Boolean>?,

    @SerializedName("errorDesc")
    val errorDesc: String?
) {
    /**
     * True only when all six list fields are null; errorField and errorDesc aren't checked, so
     * details holding just those still count as null.
     */
    fun isNull(): Boolean {

        return workerType == null &&
                registerMobileAppDate == null &&
                userName == null &&
                pwdExpireDate == null &&
                secondaryMail == null &&
                activeUser == null
    }
}
