package es.elvano.app.data.repository.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Token answer of sign-in and refresh. idToken is a JWT whose payload carries the expiry "exp" in
 * seconds.
 */
@Keep
data class SignInResponse(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("refresh_token") val refreshToken: String,
    @SerializedName("id_token") val idToken: String,
    @SerializedName("cookie") val cookie: CookieResponse,
    @SerializedName("cookieSAP") val cookieSAP: List<CookieSAPResponse>
)
