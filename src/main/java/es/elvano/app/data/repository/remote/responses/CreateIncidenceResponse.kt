/*
 * Response holding a nullable numberInc string, which defaults to null when not set.
 */
package es.elvano.app.data.repository.remote.responses

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class CreateIncidenceResponse(
    @SerializedName("numberInc")
    var numberInc: String? = null
)
