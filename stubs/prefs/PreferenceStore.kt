// Stand-in: a renamed DataStore-backed store of a merged SDK (prefs.PreferenceStore), not in the
// tree. An edit writes its string under stringKey; updatePreferences then keeps the edited
// preferences and that value as the store's current ones.
package prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey

class PreferenceStore {
    var current: Preferences = emptyPreferences()
        private set
    var value: String? = null
        private set

    fun updatePreferences(preferences: MutablePreferences, value: String) {
        current = preferences.toPreferences()
        this.value = value
    }

    companion object {
        val stringKey: Preferences.Key<String> = stringPreferencesKey("value")
    }
}
