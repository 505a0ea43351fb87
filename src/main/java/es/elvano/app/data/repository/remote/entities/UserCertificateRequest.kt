/*
 * Request body wrapping one cert string under the JSON key cert.
 */
package es.elvano.app.data.repository.remote.entities

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class UserCertificateRequest(@SerializedName("cert") val cert: String)
