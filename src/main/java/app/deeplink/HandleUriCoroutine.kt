package app.deeplink

import android.net.Uri

class HandleUriCoroutine(
    private val handler: UriEventHandler,
    private val uri: Uri,
) {
    /**
     * Forwards the uri to the handler's delegate on every invoke; nothing is cached.
     */
    suspend operator fun invoke() {
        handler.delegate.S(uri)
    }
}
