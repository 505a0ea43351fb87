/*
 * Holds the certificate types as an array and the IRPF certificates as a nullable list, which Gson
 * leaves null when its key is absent.
 */
package es.elvano.app.data.repository.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserCertificatesResponse(
    @SerializedName("certificates") val certificates: Array<CertificateTypeResponse>,
    @SerializedName("irpfCertificates") val irpfCertificates: List<UserIrpfCertificateResponse>?
)
