/*
 * Request body that sets a password using an otp; the action property is sent under the JSON key
 * procedimiento.
 */
package es.elvano.app.data.repository.remote.entities

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SetPasswordRequest(
    @SerializedName("otp") val otp: String,
    @SerializedName("password") val password: String,
    @SerializedName("procedimiento") val action: String
)
