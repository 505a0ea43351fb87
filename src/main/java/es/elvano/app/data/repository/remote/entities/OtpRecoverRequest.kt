/*
 * Request body holding only a logonname, sent under that JSON key.
 */
package es.elvano.app.data.repository.remote.entities

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class OtpRecoverRequest(
    @SerializedName("logonname") val logonname: String
)
