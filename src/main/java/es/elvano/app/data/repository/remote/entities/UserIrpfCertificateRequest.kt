/*
 * Gson request body with three string fields, serialized under the keys juper, begda and codau.
 */
package es.elvano.app.data.repository.remote.entities

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class UserIrpfCertificateRequest(
    @SerializedName("juper") val juper: String,
    @SerializedName("begda") val begda: String,
    @SerializedName("codau") val codau: String
)
