/*
 * Base class that decides whether a reload may happen. Construction registers a
 * ReloadLifecycleObserver on the owner's lifecycle, and that observer pushes each lifecycle event
 * into lifecycleEvents. isReloadAllowed combines the config with a user switch. isReloadReady
 * requires that no purchase is pending, that the config allows retries, and that the active
 * network is connected.
 */
package app.reload

import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.purchase.BillingManager
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.concurrent.atomic.AtomicBoolean

abstract class ReloadController(
    val context: Context,
    val lifecycleOwner: LifecycleOwner,
    private val config: ReloadConfig
) {
    val requestActive = AtomicBoolean(false)

    /**
     * Holds ON_ANY until the first event arrives. As a StateFlow it keeps only the latest event,
     * so collectors may miss events that come quickly one after another.
     */
    val lifecycleEvents = MutableStateFlow(Lifecycle.Event.ON_ANY)
    private var userReloadEnabled = true

    init {
        context::class.java.simpleName
        // Register lifecycle observer
        lifecycleOwner.lifecycle.addObserver(ReloadLifecycleObserver(this))
    }

    fun isReloadAllowed(): Boolean {
        return config.isReloadAllowed() && userReloadEnabled
    }

    fun isReloadReady(): Boolean {
        return isReloadPolicyAllowed() && isNetworkConnected()
    }

    private fun isReloadPolicyAllowed(): Boolean {
        return !BillingManager.getInstance().hasPending && config.isRetryAllowed()
    }

    protected fun isNetworkConnected(): Boolean {
        // Any exception while querying the network is treated as no connection.
        val active =
            context.runCatching { (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo }
                .getOrNull()
        return active != null && active.isConnected
    }

    fun setUserReloadEnabled(userReloadEnabled: Boolean) {
        this.userReloadEnabled = userReloadEnabled
        logMessage("setFlagUserEnableReload($userReloadEnabled)")
    }

    companion object {
        fun logMessage(message: String) {
            // No-op.
        }

        fun logCancelled(message: String) {
            logMessage("$message not execute because has called cancel()")
        }
    }
}
