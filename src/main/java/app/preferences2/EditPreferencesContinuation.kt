package app.preferences2

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

internal class EditPreferencesContinuation(
    private val receiver: Preferences,
    val action: suspend (Preferences) -> Preferences
) {
    internal suspend fun invokeSuspend(): Preferences {
        // The action must return a MutablePreferences or the cast throws; a frozen copy of it
        // is returned.
        val result = action(receiver)
        return (result as MutablePreferences).toPreferences()
    }
}
