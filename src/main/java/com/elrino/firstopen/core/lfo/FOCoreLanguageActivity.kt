/*
 * Base language-picker screen: subclasses provide the ad container, shimmer, RecyclerView, native
 * ad config, list config and initial state, and onCreate wires them together. The selection passed
 * in the launching intent under "ARG_LFO_ITEM" overrides the initial state's selection. A
 * MutableStateFlow holds the list and the selection. Two collectors on lifecycleScope push list
 * changes and selection changes into the LanguageListController. onLanguageSelected is the click
 * hook. navigateToActivity hands the current selection and the list's scroll offset to the next
 * screen so it can restore the same position.
 */
package com.elrino.firstopen.core.lfo

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elrino.firstopen.R
import com.elrino.firstopen.core.CoreFirstOpenActivity
import com.elrino.firstopen.core.data.model.FOLanguageItem
import com.elrino.firstopen.template1.FOLanguage
import com.facebook.shimmer.ShimmerFrameLayout
import systembars.SystemBarHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import language.LanguageAdapter2
import languagelist.LanguageListController
import app.language.LanguageUiState
import ads.nativead.NativeAdController
import app.backup.NativeAdBackupConfig
import ads.nativeload.AdLoadCallback
import nativesetup.NativeAdSetup
import java.io.Serializable

abstract class FOCoreLanguageActivity : CoreFirstOpenActivity() {

    companion object {
        const val defaultCode = 0
    }

    abstract fun getNativeConfig(): FOLanguage.Native

    abstract fun getConfig(): LanguageAdapter2

    abstract fun getAdContainer(): FrameLayout

    abstract fun getShimmerLayout(): ShimmerFrameLayout

    abstract fun getRecyclerView(): RecyclerView

    /**
     * Lazy, so getConfig is first called when getAdapter is used in onCreate, not while this base
     * class is being constructed.
     */
    private val languageListController by lazy { LanguageListController(this, getConfig()) }

    private val adHelper by lazy { NativeAdController(this, this, NativeAdBackupConfig(getNativeConfig())) }

    /**
     * Starts with an empty list and no selection; onCreate replaces both before any collector
     * runs.
     */
    val stateHolder = MutableStateFlow(LanguageUiState(emptyList(), null))
    val state = stateHolder.asStateFlow()

    abstract fun getInitialState(): LanguageUiState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When getLayoutRes reports 0, onCreate returns right after super.onCreate, so no ad is
        // loaded, no list is set up and no collector starts.
        if (getLayoutRes() == 0) return
        SystemBarHelper.hideNavigationBar(window)
        // Null on a first launch without the extra; the initial state's selection is used instead.
        var languageSelectedItem = intent.getParcelableExtra<FOLanguageItem>("ARG_LFO_ITEM")

        stateHolder.update {
            val initialState = getInitialState()
            it.copy(
                listLanguage = initialState.listLanguage,
                languageSelected = languageSelectedItem ?: initialState.languageSelected
            )
        }
        // Load Native
        val adContainer = getAdContainer()
        val shimmerLayout = getShimmerLayout()
        // All four setup calls and both view bindings run before requestAds, so the controller is
        // fully configured when loading starts.
        NativeAdSetup.applyLoadingConfig(adHelper)
        NativeAdSetup.applyDisplayConfig(adHelper)
        NativeAdSetup.applyReloadConfig(adHelper)
        NativeAdSetup.applyTrackingConfig(adHelper)
        adHelper.bindNativeContentView(adContainer)
        adHelper.bindShimmerLayout(shimmerLayout)
        adHelper.requestAds(AdLoadCallback)

        getRecyclerView().apply {
            layoutManager = LinearLayoutManager(this@FOCoreLanguageActivity).apply {
                // -1 means no offset was passed, and a null extra also reads as -1. Scrolling to
                // item 0 with the negated offset puts its top that far above the list's top edge.
                // For example, an offset of 120 places item 0 at -120, which reproduces the
                // previous screen's scroll.
                val offset = intent.getIntExtra("ARG_OFFSET_RECYCLER_VIEW", -1)
                    .takeIf { it != -1 }
                if (offset != null) {
                    scrollToPositionWithOffset(0, -1 * offset)
                }
            }
            setHasFixedSize(true)
            adapter = this@FOCoreLanguageActivity.getAdapter().getAdapter()
        }

        // The base onLanguageSelected is empty, so a click changes no state unless a subclass
        // overrides it, for example to update stateHolder.
        getAdapter().setOnLanguageClick { flo -> onLanguageSelected(flo) }

        // StateFlow
        stateHolder
            .map { it.listLanguage }
            .distinctUntilChanged()
            .onEach {
                // The current selection is re-applied after the items are replaced, so a newly
                // loaded list shows the selected entry.
                getAdapter().addDataSkuItems(it)
                getAdapter().selectLanguage(state.value.languageSelected?.languageCode)
            }
            .launchIn(this.lifecycleScope)

        stateHolder
            .map { it.languageSelected }
            .distinctUntilChanged()
            .onEach {
                // distinctUntilChanged compares with equals, so emitting an equal item again does
                // not reselect it.
                getAdapter().selectLanguage(it?.languageCode)
            }
            .launchIn(this.lifecycleScope)

        setStatusBarColor(resources.getColor(R.color.color_status_bar_language))
        // Finally
        getAdapter().submitInitCurrentLanguage(languageSelectedItem)
    }

    open fun onLanguageSelected(language: FOLanguageItem) {
    }

    fun navigateToActivity(clazz: Class<*>) {
        val newIntent = Intent(this, clazz)
        // Copies every original extra, including any earlier offset, and then overwrites the item
        // and offset keys below.
        newIntent.putExtras(intent)
        newIntent.putExtra(
            "ARG_LFO_ITEM",
            stateHolder.value.languageSelected
        )
        // Any exception becomes a null offset. The next screen then reads the default -1 and skips
        // restoring the scroll.
        runCatching {
            getRecyclerView().computeVerticalScrollOffset()
        }.getOrNull().let {
            newIntent.putExtra(
                "ARG_OFFSET_RECYCLER_VIEW", it as Serializable?
            )
        }
        this.startActivity(newIntent)
        this.finish()
        // Passing 0 and 0 turns off the transition animation between the two screens.
        this.overridePendingTransition(0, 0)
    }

    /**
     * Returns the list controller; its own getAdapter supplies the actual RecyclerView adapter.
     */
    fun getAdapter(): LanguageListController = languageListController
}
