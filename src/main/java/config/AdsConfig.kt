package config

import android.app.Application

/**
 * How the ads library starts: the app-open unit (appId), test devices and the Adjust settings.
 */
class AdsConfig(
    val application: Application,
    val appId: String,
    val isEnabled: Boolean,
    val testDeviceIds: List<String>,
    val adjustConfig: AdjustConfig?,
    val isSandbox: Boolean,
)

class AdjustConfig(
    val token: String,
    val purchaseEventName: String,
    val adImpressionEventName: String,
)
