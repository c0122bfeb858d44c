package app.language

import com.elrino.firstopen.core.lfo.FOCoreLanguageActivity
import mediation.LayoutMediation
import app.backup.BackupNativeAdLoader
import nativebackup.FONativeBackupConfig

class LanguageAdSupplier(
    val activity: FOCoreLanguageActivity,
    val index: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (index) {
            0 -> activity.p()

            else -> {
                activity.r().run {
                    val config = FONativeBackupConfig(this)
                    // use the Meta layout for mediation when one is set
                    a().layoutIdForMeta?.let { layoutId ->
                        config.layoutMediation = listOf(
                            LayoutMediation(layoutId)
                        )
                    }

                    BackupNativeAdLoader(activity, activity, config).apply {
                        setPreloadKey(this@run.f())
                    }
                }
            }
        }
    }
}
