/*
 * Request body pairing a logonname with an otp string, each sent under a JSON key equal to its
 * property name.
 */
package es.elvano.app.data.repository.remote.entities

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class OtpValidateRequest(
    @SerializedName("logonname") val logonname: String,
    @SerializedName("otp") val otp: String
)
