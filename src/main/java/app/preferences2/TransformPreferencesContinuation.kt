package app.preferences2

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

internal class TransformPreferencesContinuation(
    private val receiver: Preferences,
    val action: suspend (MutablePreferences) -> Unit
) {

    internal suspend fun invokeSuspend(): MutablePreferences {
        // The receiver must be a MutablePreferences or the cast throws. The action edits a copy,
        // so the receiver stays unchanged.
        val handle = (receiver as MutablePreferences).toMutablePreferences()
        action(handle)
        return handle
    }

    /**
     * The copy gets a new map, so edits to the result never reach the receiver's map.
     */
    private fun MutablePreferences.toMutablePreferences(): MutablePreferences =
        toPreferences().toMutablePreferences()
}
