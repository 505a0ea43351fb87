/*
 * Gson model of a returned cookie, printed as a cookie string that uses its own path.
 */
package es.elvano.app.data.repository.remote.responses

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class CookieSAPResponse (
    @SerializedName("path") val path: String,
    @SerializedName("domain") val domain: String,
    @SerializedName("name") val name: String,
    @SerializedName("value") val value: String
) {

    /**
     * Fields print in name, value, domain, path order, and the path comes from the data.
     */
    override fun toString(): String {
        return "$name=$value; domain=$domain; path=$path;"
    }
}
