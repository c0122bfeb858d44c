package com.galsavel.chatai

import flow.AppFlow
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galsavel.chatai.network.ChatService
import com.galsavel.chatai.network.MessageApiClient
import com.galsavel.chatai.network.SseClient
import com.galsavel.chatai.utils.BillingClientManager
import com.galsavel.chatai.utils.RemoteConfigManager
import com.galsavel.chatai.utils.SharedPrefs
import com.galsavel.chatai.utils.StorageCommon
import com.galsavel.chatai.utils.Utils
import com.galsavel.chatai.utils.UtilsKotlin
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging

/**
 * The application: applies the saved language, starts Remote Config, holds the shared chat
 * connection and the ad storage, follows the network and keeps the push token.
 */
class MyChatAi : Application() {
    var chatService: ChatService? = null
        private set
    var storageCommon: StorageCommon? = null

    companion object {
        private lateinit var instance: MyChatAi
        private val connected = MutableLiveData<Boolean>()

        @JvmStatic
        fun getInstance(): MyChatAi = instance

        // Whether the device has a network, as the system reports it
        @JvmStatic
        fun isConnectedLiveData(): LiveData<Boolean> = connected

        /**
         * Completion of the push-token request: the token is kept where
         * MyFirebaseMessagingService keeps a new one.
         */
        @JvmStatic
        fun handleTaskComplete(app: MyChatAi, task: Task<String>) {
            if (!task.isSuccessful) return
            app.getSharedPreferences("fcm_token", Context.MODE_PRIVATE).edit()
                .putString("token", task.result)
                .putLong("token_timestamp", System.currentTimeMillis())
                .apply()
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(Utils.onAttach(base))
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppFlow.init(this)
        AppCompatDelegate.setDefaultNightMode(SharedPrefs.getAppNightDayMode(this))
        storageCommon = StorageCommon()
        RemoteConfigManager.initialize(this)
        BillingClientManager.getInstance().initializeBilling(this)
        chatService = ChatService(this, SseClient(this), MessageApiClient(this))
        watchNetwork()
        requestPushToken()
    }

    private fun watchNetwork() {
        connected.postValue(UtilsKotlin.isNetworkAvailable(this))
        val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        manager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = connected.postValue(true)
            override fun onLost(network: Network) = connected.postValue(UtilsKotlin.isNetworkAvailable(this@MyChatAi))
        })
    }

    // Firebase is set up only where the app has its Firebase project settings
    private fun requestPushToken() {
        try {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { handleTaskComplete(this, it) }
        } catch (e: IllegalStateException) {
        }
    }
}
