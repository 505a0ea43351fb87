/*
 * Gson model of an error reply: an error code plus details read from "errorDesc".
 */
package es.elvano.app.ui.common.errorhandling

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ErrorUserResponse (
    @SerializedName("errorCode")
    val errorCode: String?,

    @SerializedName("errorDesc")
    val data: ErrorUserResponseData?,
)
