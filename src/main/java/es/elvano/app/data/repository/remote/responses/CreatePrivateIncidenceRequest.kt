/*
 * Request body implementing CreateIncidenceRequest with nine nullable strings: contact fields,
 * short and long descriptions, version fields and extras.
 */
package es.elvano.app.data.repository.remote.responses

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Every property is a mutable var that defaults to null, so an instance can be built empty and
 * filled in later; shortDescription is sent under the snake_case key short_description.
 */
@Keep
data class CreatePrivateIncidenceRequest (
    @SerializedName("username")
    var username: String? = null,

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
