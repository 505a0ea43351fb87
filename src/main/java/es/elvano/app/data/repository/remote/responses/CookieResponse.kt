/*
 * Gson model of a returned cookie that prints as a cookie string.
 */
package es.elvano.app.data.repository.remote.responses

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class CookieResponse(
    @SerializedName("cookie_domain") val cookieDomain: String,
    @SerializedName("user") val user: String,
    @SerializedName("cookie_value") val cookieValue: String,
    @SerializedName("cookie_name") val cookieName: String
) {

    /**
     * Path is fixed to root and user is omitted, so name SID, value a1, domain x.es gives SID=a1;
     * domain=x.es; path=/;.
     */
    override fun toString(): String {
        return "$cookieName=$cookieValue; domain=$cookieDomain; path=/;"
    }
}
