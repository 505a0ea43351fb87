/*
 * Holds the three fields Gson reads from a JSON certificate response; all are nullable, so a
 * missing key yields null.
 */
package es.elvano.app.data.repository.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserIrpfCertificateResponse(
    @SerializedName("cyear") val cyear: String?,
    @SerializedName("juper") val juper: String?,
    @SerializedName("codau") val codau: String?
)
