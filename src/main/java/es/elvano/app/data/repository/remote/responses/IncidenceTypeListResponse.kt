/*
 * Holds the strings of the JSON field list, as read by Gson.
 */
package es.elvano.app.data.repository.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class IncidenceTypeListResponse(
    @SerializedName("list") val list: ArrayList<String>
)
