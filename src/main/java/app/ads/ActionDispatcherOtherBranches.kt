package app.ads

import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import com.galsavel.chatai.activity.PopupNewUserActivity
import com.galsavel.chatai.activity.PopupOldUserActivity
import com.galsavel.chatai.ad.InterAdsManager
import com.galsavel.chatai.fragment.ImageGenerator
import com.galsavel.chatai.model.ImageGeneratorItem
import com.galsavel.chatai.utils.FreeChatManager

/*
 * Kinds 0-4 of ActionDispatcher.invoke, moved here unchanged: each runs what stands only inside an
 * inline lambda of a screen (the two popups' rewarded-ad callbacks, InterAdsManager's opening of the
 * upload screen after the image-generation interstitial, ImageGenerator's try-dialog callback) or
 * a holder the tree lacks (AdCacheHolder), with no member to point at; so this file stays out of
 * the build.
 */
internal fun actionDispatcherScreenKind(id: Int, receiver: Any?, extra: Any?): Any? =
    when (id) {
        0 -> {
            (receiver as AdCacheHolder).handleActivity(extra as ComponentActivity)
            // This branch returns Unit, not the handler's result.
            Unit
        }
        1 -> PopupNewUserActivity.onRewardAdEarned(receiver as FreeChatManager, extra as PopupNewUserActivity)
        2 -> PopupOldUserActivity.decreaseUsageAndFinish(receiver as FreeChatManager, extra as PopupOldUserActivity)
        3 -> InterAdsManager.openUploadImageWithItem(receiver as AppCompatActivity, extra as ImageGeneratorItem)
        4 -> ImageGenerator.onGenerateItemClick(receiver as ImageGenerator, extra as ImageGeneratorItem)
        else -> null
    }
