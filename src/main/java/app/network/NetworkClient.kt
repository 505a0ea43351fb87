/*
 * Builds, per instance, one OkHttp client and one Retrofit-generated ApiService that the rest of
 * the app calls through. Each request passes through the application interceptors in the order
 * they are added, then the cookie jar and finally the network interceptor before reaching the
 * server. The SessionManager shares state both ways: AuthInterceptor reads from it, and it gets a
 * weak reference back to the finished service. The credentials and base URL live in the companion
 * object, so every instance shares them.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.util.Base64
import app.session.AuthInterceptor
import app.session.SessionManager
import es.elvano.app.R
import java.lang.ref.WeakReference
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.HashMap
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class NetworkClient(@JvmField val context: Context) {

    private val tag = NetworkClient::class.simpleName
    /**
     * The same SessionManager backs AuthInterceptor and later receives a weak reference to the
     * API, so it can reach the service without keeping it alive.
     */
    @JvmField val tokenStore = SessionManager(context)
    @JvmField val api: ApiService
    /**
     * Holds the same instance as api; both names are kept for callers.
     */
    @JvmField val apiService: ApiService
    companion object {
        /**
         * Decoded as UTF-8 once, when the companion object is first used.
         */
        val primaryDecodedValue: String = String(Base64.decode("Y2M4NjMxN2M3NGFhNGU0ZGEzZjY1YjYwNjVhYmU2MzE=",Base64.DEFAULT),charset = Charsets.UTF_8)
        val secondaryDecodedValue: String = String(Base64.decode("NTFiZDYyNTREOEUyNEYyZWFjMzhEMTI2MDA1NzJmMzQ=",Base64.DEFAULT),charset = Charsets.UTF_8)
        /**
         * clientId and apiKeyId both hold the primary value, so getApiKeyId returns the same
         * string as apiKeyId.
         */
        @JvmField val clientId: String = primaryDecodedValue
        @JvmField val clientSecret: String = secondaryDecodedValue
        @JvmField val apiKeyId: String = primaryDecodedValue
        @JvmStatic fun getApiKeyId(): String = clientId
        @JvmStatic fun getApiSecret(): String = clientSecret
        /** The backend's base URL: the system property es.elvano.app.baseUrl, else the product's. */
        @JvmField var baseUrl: String = System.getProperty("es.elvano.app.baseUrl") ?: "https://api.example"
    }
    init {
        // Local map owned by CookieStoreInterceptor, so it lives only as long as this client.
        val cookieStore = HashMap<String, Any>()
        // Application interceptors run in the order added: cookie store, connectivity check
        // (failing with the localized no-connection message), auth, then username.
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(CookieStoreInterceptor(cookieStore))
            .addInterceptor(
                OfflineInterceptor(
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager,
                    context.getString(R.string.error_no_internet_connection)
                )
            )
            .addInterceptor(AuthInterceptor(tokenStore))
            .addInterceptor(UsernameInterceptor(context))
            .connectTimeout(120, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)

        // Built but not attached to the client
        val logging= HttpLoggingInterceptor()

        logging.level = HttpLoggingInterceptor.Level.BODY;
        // Cookies also persist in this instance's in-memory java.net store, which accepts cookies
        // from every host.
        val cookieManager = CookieManager()
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL)
        okHttpClient.cookieJar(JavaNetCookieJar(cookieManager))

        // As a network interceptor it sees each request after the cookie jar has added its Cookie
        // header, and each raw response before the jar stores its cookies.
        okHttpClient.addNetworkInterceptor(SapCookieInterceptor(context))

        // Retrofit tries converters in order, so String and primitive bodies go to the scalars
        // converter and everything else to Gson. Callbacks run on one background thread, not the
        // main thread. baseUrl is read here, so changing it later does not affect this instance.
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .callbackExecutor(Executors.newSingleThreadExecutor())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .client(okHttpClient.build())
            .build()

        val api=retrofit.create(ApiService::class.java)

        tokenStore.apiRef = WeakReference(api)

        this.api = api
        this.apiService = api
    }
}
