/*
 * Recreates a SplashAdConfig from a Parcel by reading two AdUnitIdDouble values through
 * readParcelable with SplashAdConfig's class loader.
 */
package app.ads

import android.os.Parcel
import android.os.Parcelable
import com.elrino.firstopen.core.ads.AdUnitId
import com.elrino.firstopen.template1.SplashAdConfig

/**
 * Parcelable creator for [SplashAdConfig].
 */
class SplashAdConfigCreator : Parcelable.Creator<SplashAdConfig> {
    override fun createFromParcel(source: Parcel): SplashAdConfig {
        // The first value read fills the first constructor argument, so the writer's order decides
        // which id goes where.
        return SplashAdConfig(
            source.readParcelable<AdUnitId.AdUnitIdDouble>(SplashAdConfig::class.java.classLoader),
            source.readParcelable<AdUnitId.AdUnitIdDouble>(SplashAdConfig::class.java.classLoader)
        )
    }

    override fun newArray(size: Int): Array<SplashAdConfig?> {
        return arrayOfNulls<SplashAdConfig>(size)
    }
}
