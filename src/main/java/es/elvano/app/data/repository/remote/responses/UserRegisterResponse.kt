/*
 * Holds the logonname value of a registration reply, with the fields it inherits from
 * ResponseBase.
 */
package es.elvano.app.data.repository.remote.responses

import androidx.annotation.Keep
import es.elvano.app.data.responses.base.ResponseBase

@Keep
data class UserRegisterResponse(val logonname: String) : ResponseBase()
