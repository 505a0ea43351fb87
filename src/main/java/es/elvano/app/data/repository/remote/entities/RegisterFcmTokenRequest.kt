/*
 * Request body sending a token together with username, dispositivo and entorno, each under a key
 * of the same name.
 */
package es.elvano.app.data.repository.remote.entities

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class RegisterFcmTokenRequest(
    @field:SerializedName("token")
    val token: String,
    @field:SerializedName("username")
    val username: String,
    @field:SerializedName("dispositivo")
    val dispositivo: String,
    @field:SerializedName("entorno")
    val entorno: String
)
