// Stand-in for a renamed DataStore internal (outside code under an obfuscated name): the empty
// preferences that a corrupted store is replaced with.
package store

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

object StoreDefaults {
    @JvmField
    val EMPTY: Preferences = emptyPreferences()
}
