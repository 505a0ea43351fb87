package app.deeplink

import android.net.Uri
import android.view.InputEvent

class HandleInputEventCoroutine(
    private val handler: UriEventHandler,
    private val uri: Uri,
    private val event: InputEvent,
) {
    /**
     * Forwards the uri and event together, in that order, each time it is invoked.
     */
    suspend operator fun invoke() {
        es.elvano.app.R(uri, event)
    }
}
