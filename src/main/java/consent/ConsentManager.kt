package consent

import android.app.Activity
import com.google.android.ump.UserMessagingPlatform
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * The splash's consent check: shows the consent form when one is required, then answers whether
 * the user consented to ads (the first TCF purpose; no TCF data counts as consent).
 */
class ConsentManager private constructor() {

    suspend fun checkConsent(context: Activity): Boolean = suspendCancellableCoroutine { continuation ->
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(context) {
            val purposeConsents = context.getSharedPreferences(context.packageName + "_preferences", 0)
                .getString("IABTCF_PurposeConsents", "").orEmpty()
            if (continuation.isActive) continuation.resume(purposeConsents.isEmpty() || purposeConsents[0] == '1')
        }
    }

    companion object {
        private val instance = ConsentManager()

        fun getInstance(): ConsentManager = instance
    }
}
