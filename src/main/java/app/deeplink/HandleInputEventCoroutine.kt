/*
 * Each invoke registers uri as an attribution source with the measurement manager, passing the
 * stored input event.
 */
package app.deeplink

import android.net.Uri
import android.view.InputEvent
import androidx.privacysandbox.ads.adservices.measurement.MeasurementManager

class HandleInputEventCoroutine(
    private val handler: MeasurementManager,
    private val uri: Uri,
    private val event: InputEvent,
) {
    suspend operator fun invoke() {
        handler.registerSource(uri, event)
    }
}
