package app.deeplink

import android.net.Uri
import androidx.privacysandbox.ads.adservices.measurement.MeasurementManager

class HandleUriCoroutine(
    private val handler: MeasurementManager,
    private val uri: Uri,
) {
    /**
     * Forwards the uri to the measurement manager on every invoke; nothing is cached.
     */
    suspend operator fun invoke() {
        handler.registerTrigger(uri)
    }
}
