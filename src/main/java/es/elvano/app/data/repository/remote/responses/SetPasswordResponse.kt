/*
 * Holds passwordModified, which has no @SerializedName, so Gson reads the JSON key with that exact
 * name.
 */
package es.elvano.app.data.repository.remote.responses

import androidx.annotation.Keep
import es.elvano.app.data.responses.base.ResponseBase

@Keep
data class SetPasswordResponse(val passwordModified: String?) : ResponseBase()
