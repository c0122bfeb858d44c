/*
 * Base onboarding screen that pages through ScreenManager items in a ViewPager and gives pages
 * their native ad controllers through AdProvider. A page is found by comparing each item's page
 * with the asking AdSlot. Failed lookups fall back to index 0 or to null instead of throwing.
 * onNextPage moves the pager forward, and on the last page it calls the subclass's nextScreen.
 * createScreen builds one native ad controller per page config, with a preload key and initially
 * hidden.
 */
package com.elrino.firstopen.core.onboarding

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import app.backup.BackupNativeAdLoader
import app.backup.NativeAdBackupConfig
import com.elrino.firstopen.R
import com.elrino.firstopen.core.CoreFirstOpenActivity
import com.elrino.firstopen.template1.FOOnboarding
import ads.nativead.NativeAdController
import ads.nativeload.NativeLayoutMediation
import onboardingpage.NativeAdPage.AdProvider
import onboardingpage.NativeAdPage.AdSlot
import onboardingpage.ScreenManager
import app.reload.AdVisibility
import screen.NativeAdHelperInitializer

abstract class FOCoreOnboardingActivity : CoreFirstOpenActivity(), AdProvider {

    companion object {
        const val defaultCode = 0
    }

    abstract fun getScreens(): ArrayList<NativeAdHelperInitializer>

    private val onboardingScreenManager by lazy { ScreenManager(this) }

    fun getScreenManager(): ScreenManager = onboardingScreenManager

    abstract fun getViewPager(): ViewPager


    override fun getNativeAdController(children: AdSlot): NativeAdController? {
        return try {
            // An unknown slot maps to index 0 and so gets the first page's controller. An empty
            // item list throws here, and the catch turns that into null.
            val child = getScreenManager().items[getChildIndex(children)]
            child.nativeAdController
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun getNextChild(children: AdSlot): AdSlot? {
        return try {
            val index = getChildIndex(children)
            val nextIndex = index + 1
            val child = getScreenManager().items.getOrNull(nextIndex)
            // Null when the slot is on the last page (getOrNull) or when the next page is not an
            // AdSlot.
            child?.page as? AdSlot
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun onNextPage() {
        val currentItem = getViewPager().currentItem
        // With 3 items, reaching page 2 hands off to nextScreen instead of moving the pager.
        if (getScreenManager().items.lastIndex == currentItem) {
            nextScreen()
        } else {
            val viewPager = getViewPager()
            viewPager.currentItem = viewPager.currentItem + 1
        }
    }

    abstract fun nextScreen()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(resources.getColor(R.color.color_status_bar))
    }

    fun createScreen(config: FOOnboarding.Native): NativeAdController {
        val nativeAdConfig = NativeAdBackupConfig(config)
        val layoutIdForMeta = config.nativeConfig.layoutIdForMeta
        // Meta layouts replace the config's items only when a layout id is set; otherwise the
        // config's defaults stay.
        if (layoutIdForMeta != null) {
            nativeAdConfig.items = listOf(NativeLayoutMediation(layoutIdForMeta))
        }
        return BackupNativeAdLoader(
            this,
            this,
            nativeAdConfig
        ).apply {
            setPreloadKey(config.nativeConfig.preloadKey)
            // Starts invisible; the controller decides when to show the ad.
            visibility = AdVisibility.INVISIBLE
        }
    }

    // Position of the page holding the given child, or 0 when it is not found
    fun getChildIndex(children: AdSlot): Int {
        return getScreenManager().items
            .indexOfFirst { it.page == children }
            .takeIf { it != -1 } ?: 0
    }


    override fun updateUI(savedInstanceState: Bundle?) {
        // Binds the pager to the screen manager's pages when the base class calls updateUI.
        getScreenManager().bindViewPager(getViewPager())
    }
}
