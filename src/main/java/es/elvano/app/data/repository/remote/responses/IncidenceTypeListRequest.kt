package es.elvano.app.data.repository.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * typeInc is "internal" or "external".
 */
@Keep
data class IncidenceTypeListRequest(
    @SerializedName("typeInc") val typeInc: String
)
