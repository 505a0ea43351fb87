package es.elvano.app.data.repository.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import es.elvano.app.data.responses.base.ResponseBase

/**
 * validaOTP is "OK" when the code was accepted; the names come with it.
 */
@Keep
data class OtpValidateResponse(
    @SerializedName("validaOTP") val validaOTP: String?,
    @SerializedName("firstName") val firstName: String?,
    @SerializedName("lastName") val lastName: String?
) : ResponseBase()
