package es.elvano.app.data.repository.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The public form of an incidence: the sender is identified by dni instead of a session.
 */
@Keep
data class CreatePublicIncidenceRequest (
    @SerializedName("username")
    var username: String? = null,
    @SerializedName("dni")
    var dni: String? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("phone")
    var phone: String? = null,
    @SerializedName("short_description")
    var shortDescription: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("sistOperativo")
    var sistOperativo: String? = null,
    @SerializedName("versionSO")
    var versionSO: String? = null,
    @SerializedName("versionApp")
    var versionApp: String? = null,
    @SerializedName("extras")
    var extras: String? = null
) : CreateIncidenceRequest
