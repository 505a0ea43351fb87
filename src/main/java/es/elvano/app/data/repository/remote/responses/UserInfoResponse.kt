/*
 * Holds the user profile that Gson reads from a JSON response, binding each property to the JSON
 * key named in its @SerializedName rather than to the Kotlin name, since several keys differ in
 * case or spelling.
 */
package es.elvano.app.data.repository.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserInfoResponse(
    @SerializedName("firstName") val firstName: String,
    @SerializedName("sub") val sub: String,
    @SerializedName("surname") val surname: String,
    @SerializedName("WorkcenterCountryID") val workcenterCountryId: String?,
    @SerializedName("groups") val groups: String,
    @SerializedName("business") val business: String,
    @SerializedName("CompanyDesc") val companyDesc: String,
    @SerializedName("financialDivisionId") val financialDivisionId: String?,
    @SerializedName("financialDivisionDesc") val financialDivisionDesc: String?,
    @SerializedName("given_name") val givenName: String,
    @SerializedName("employeeNumber") val employeeNumber: String,
    @SerializedName("WorkPlaceId") val workplaceId: String?,
    @SerializedName("pwdExpireDate") val pwdExpireDate: String?,
    @SerializedName("unifiedEmail") val unifiedEmail: String?,
    @SerializedName("WorkerType") val workerType: String?
)
