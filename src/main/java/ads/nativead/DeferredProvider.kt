package ads.nativead

import android.app.Dialog
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import app.banner.load.HighFloorBannerLoader
import app.banner.load.SingleBannerLoader
import ads.banner.BannerAdConfig2
import ads.banner.BannerAdController
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galsavel.chatai.dialog.DialogPreviewPrompt
import com.galsavel.chatai.dialog.DialogVideoPlayer
import kotlin.reflect.KType

/**
 * Each kind selects one deferred computation on target, which must have the type that kind casts
 * to or invoke throws ClassCastException. Kinds 0, 2, 4, 5 and 9 to 11 run here; the others
 * (kotlinx-serialization descriptors, the onboarding pages and helpers this tree doesn't hold)
 * stand in DeferredProviderOtherBranches.kt, outside the build, and yield null here.
 */
class DeferredProvider(val target: Any, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> (target as NativeAdController).createAdSource()
            2 -> {
                val cfg = (target as BannerAdController).config
                // A BannerAdConfig2 gets the two-unit high-floor loader; any other config gets a
                // single-unit loader.
                if (cfg is BannerAdConfig2) {
                    HighFloorBannerLoader(cfg.adUnitHighFloor, cfg.adUnitAllPrice, cfg.getBannerType(), cfg.getBannerSize())
                } else {
                    SingleBannerLoader(cfg.adUnit, cfg.getBannerType(), cfg.getBannerSize())
                }
            }
            // Throws IndexOutOfBoundsException when the list is empty.
            4 -> (target as ArrayList<KType>)[0].classifier
            5 -> SavedStateRegistryController.create(target as SavedStateRegistryOwner)
            9 -> DialogPreviewPrompt.dismissSheet(target as BottomSheetDialog)
            10 -> DialogVideoPlayer.fromDialog(target as Dialog)
            11 -> DialogVideoPlayer.ExoPlayerVideoPlayer.createPlayer(target as DialogVideoPlayer.ExoPlayerVideoPlayer)
            else -> null
        }
    }
}
