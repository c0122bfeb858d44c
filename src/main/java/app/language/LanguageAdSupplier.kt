/*
 * Acts as a no-argument factory keyed by index: index 0 yields a language list controller built
 * from the activity's config, and every other index yields a backup native ad loader built from
 * the activity's native config.
 */
package app.language

import com.elrino.firstopen.core.lfo.FOCoreLanguageActivity
import ads.nativeload.NativeLayoutMediation
import app.backup.BackupNativeAdLoader
import app.backup.NativeAdBackupConfig
import languagelist.LanguageListController

class LanguageAdSupplier(
    val activity: FOCoreLanguageActivity,
    val index: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (index) {
            0 -> LanguageListController(activity, activity.getConfig())

            else -> {
                activity.getNativeConfig().run {
                    val config = NativeAdBackupConfig(this)
                    // use the Meta layout for mediation when one is set
                    nativeConfig.layoutIdForMeta?.let { layoutId ->
                        config.items = listOf(
                            NativeLayoutMediation(layoutId)
                        )
                    }

                    BackupNativeAdLoader(activity, activity, config).apply {
                        // this@run is the native config returned by getNativeConfig, so the
                        // preload key comes from its nested nativeConfig.
                        setPreloadKey(this@run.nativeConfig.preloadKey)
                    }
                }
            }
        }
    }
}
