package app.deeplink

import androidx.privacysandbox.ads.adservices.measurement.MeasurementManager

/**
 * Each invoke call asks the measurement manager for its API status again and returns its result unchanged.
 */
class StartupCoroutine(
    private val handler: MeasurementManager
) {
    suspend operator fun invoke() = handler.getMeasurementApiStatus()
}
