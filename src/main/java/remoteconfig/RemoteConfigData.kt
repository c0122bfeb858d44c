package remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The first-open library's read of Remote Config: the values the app's Remote Config holds (its
 * fetched values, else the app's defaults).
 */
class RemoteConfigData private constructor(private val remoteConfig: FirebaseRemoteConfig) {

    fun getBoolean(key: String): Boolean = remoteConfig.getBoolean(key)

    fun getString(key: String): String = remoteConfig.getString(key)

    companion object {
        fun getInstance(): RemoteConfigData = RemoteConfigData(FirebaseRemoteConfig.getInstance())
    }
}
