/*
 * Holds a URL string and a list of cookie strings as a ResponseBase subtype.
 */
package es.elvano.app.domain.models.login

import es.elvano.app.data.responses.base.ResponseBase

data class WebModel(var urlMainFCC: String,
                    var cookies: List<String>): ResponseBase()
