/*
 * Request body with a single dni string, sent under the JSON key dni.
 */
package es.elvano.app.data.repository.remote.entities

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class RecoverUserNameRequest(
    @SerializedName("dni") val dni: String
)
