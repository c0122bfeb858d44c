/*
 * Provides the shared base for the three language screens on top of FOCoreLanguageActivity. It
 * resolves UI and ad config lazily from the onboarding config and gives the core class its layout,
 * views, adapter and initial list. When LanguageOptionKeys.ENABLED is on, the en, pt and hi
 * entries become FOLanguageMultiModel groups holding FOLanguageSingleModel children. updateUI
 * checks that the required views exist, optionally swaps in a custom ad layout, wires the next
 * button, keeps it enabled from the state flow and attaches NativeAdHelperInitializer. Subclasses
 * choose the native ad through getNativeConfig and react to selection in onLanguageSelected.
 */
package com.elrino.firstopen.template1.language

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.elrino.firstopen.R
import com.elrino.firstopen.core.ads.AdLoader
import com.elrino.firstopen.core.data.model.FOLanguageItem
import com.elrino.firstopen.core.lfo.FOCoreLanguageActivity
import com.elrino.firstopen.template1.FOTemplateAdConfig
import com.elrino.firstopen.template1.FOTemplateUiConfig
import com.elrino.firstopen.template1.model.FOLanguageMultiModel
import com.elrino.firstopen.template1.model.FOLanguageSingleModel
import com.elrino.firstopen.view.FOLanguageRecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import settings.AdSettings
import config.LanguageOptionKeys
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import language.LanguageAdapter2
import firstopen.language.flow.LanguageButtonStateLambda
import languageflow.NativeAdHelperInitializer
import firstopen.language.flow.OnboardingClickListener
import ad.preload.PreloadManager2
import app.language.LanguageUiState

abstract class FOLanguageActivity : FOCoreLanguageActivity() {
    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

    val uiConfig: FOTemplateUiConfig by lazy {
        // Being lazy, the value is read on first access, not at construction.
        FOTemplateUiConfig.getOnboardingConfig(this)
    }
    /**
     * Like uiConfig, this is resolved on first use. The subclasses read it in onCreate,
     * getNativeConfig and their selection handlers.
     */
    val adConfig: FOTemplateAdConfig by lazy {
        FOTemplateAdConfig.getOnboardingConfig(this)
    }

    // Lấy layout từ config
    final override fun getLayoutRes(): Int {
        // The language layout named here must contain the ids that updateUI requires.
        return uiConfig.language.layoutRes
    }

    /**
     * These getters are declared non-null, so if an id is missing, Kotlin's null check on the
     * platform type throws a NullPointerException when one is called.
     */
    final override fun getShimmerLayout(): ShimmerFrameLayout = findViewById(com.ads.control.R.id.shimmer_container_native)

    final override fun getAdContainer(): FrameLayout = findViewById(R.id.nativeAdView)

    final override fun getRecyclerView(): RecyclerView = findViewById(R.id.recyclerViewLanguageList)

    // Cấu hình adapter
    override fun getConfig(): LanguageAdapter2 = LanguageAdapter2(uiConfig.language.itemLayoutRes)

    // Lấy state khởi tạo
    final override fun getInitialState(): LanguageUiState {
        // en, pt and hi are split into their regional variants
        val items: List<FOLanguageItem> = uiConfig.language.languages.let {
            // With the flag off, the configured list is returned unchanged and no groups appear.
            if (AdSettings.remoteConfig.isEnabled(LanguageOptionKeys.ENABLED)) {
                // Each entry maps to exactly one item, so the list keeps its length and order and
                // a group takes its base entry's place. For example, [fr, en, de] becomes [fr, en
                // group with 4 children, de].
                it.map {
                    when {
                        it.languageCode == "en" -> {
                            // The group keeps the base entry's flag, name and code. Each child
                            // stores that code as languageGroupCode, which ties en-GB back to en.
                            FOLanguageMultiModel(
                                flag = it.flag,
                                languageName = it.languageName,
                                languageCode = it.languageCode,
                                listChildrenLanguage = buildList {
                                    // Children are added in this order (en-GB, en-US, en-CA,
                                    // en-ZA), and the list shows them in the same order.
                                    add(
                                        FOLanguageSingleModel(
                                            flag = R.drawable.ic_language_en,
                                            languageName = getString(R.string.fo_language_english_uk),
                                            languageCode = "en-GB",
                                            languageGroupCode = it.languageCode
                                        )
                                    )
                                    add(
                                        FOLanguageSingleModel(
                                            flag = R.drawable.ic_language_english_us,
                                            languageName = getString(R.string.fo_language_english_us),
                                            languageCode = "en-US",
                                            languageGroupCode = it.languageCode
                                        )
                                    )
                                    add(
                                        FOLanguageSingleModel(
                                            flag = R.drawable.ic_language_english_canada,
                                            languageName = getString(R.string.fo_language_english_canada),
                                            languageCode = "en-CA",
                                            languageGroupCode = it.languageCode
                                        )
                                    )
                                    add(
                                        FOLanguageSingleModel(
                                            flag = R.drawable.ic_language_english_south_african,
                                            languageName = getString(R.string.fo_language_english_south_african),
                                            languageCode = "en-ZA",
                                            languageGroupCode = it.languageCode
                                        )
                                    )
                                }
                            )
                        }

                        // Portuguese gets four children in order: pt-BR, pt-PT, pt-AO, pt-MZ.
                        it.languageCode == "pt" -> {
                            FOLanguageMultiModel(
                                flag = it.flag,
                                languageName = it.languageName,
                                languageCode = it.languageCode,
                                listChildrenLanguage = buildList {
                                    add(
                                        FOLanguageSingleModel(
                                            flag = R.drawable.ic_language_brazil,
                                            languageName = getString(R.string.fo_language_portuguese_brazil),
                                            languageCode = "pt-BR",
                                            languageGroupCode = it.languageCode
                                        )
                                    )
                                    add(
                                        FOLanguageSingleModel(
                                            flag = R.drawable.ic_language_portugal_european,
                                            languageName = getString(R.string.fo_language_portuguese_european),
                                            languageCode = "pt-PT",
                                            languageGroupCode = it.languageCode
                                        )
                                    )
                                    add(
                                        FOLanguageSingleModel(
                                            flag = R.drawable.ic_language_portugal_angola,
                                            languageName = getString(R.string.fo_language_portuguese_angola),
                                            languageCode = "pt-AO",
                                            languageGroupCode = it.languageCode
                                        )
                                    )
                                    add(
                                        FOLanguageSingleModel(
                                            flag = R.drawable.ic_language_portugal_mozambique,
                                            languageName = getString(R.string.fo_language_portuguese_mozambique),
                                            languageCode = "pt-MZ",
                                            languageGroupCode = it.languageCode
                                        )
                                    )
                                }
                            )
                        }

                        // The hi group has eight children with null flags, and hi itself is the
                        // first child code.
                        it.languageCode == "hi" -> {
                            FOLanguageMultiModel(
                                flag = it.flag,
                                languageName = it.languageName,
                                languageCode = it.languageCode,
                                listChildrenLanguage = buildList {
                                    add(
                                        FOLanguageSingleModel(
                                            flag = null,
                                            languageName = getString(R.string.fo_language_hindi),
                                            languageCode = "hi",
                                            languageGroupCode = it.languageCode
                                        )
                                    )
                                    add(
                                        FOLanguageSingleModel(
                                            flag = null,
                                            languageName = getString(R.string.fo_language_bengali),
                                            languageCode = "bn",
                                            languageGroupCode = it.languageCode
                                        )
                                    )
                                    add(
                                        FOLanguageSingleModel(
                                            flag = null,
                                            languageName = getString(R.string.fo_language_marathi),
                                            languageCode = "mr",
                                            languageGroupCode = it.languageCode
                                        )
                                    )
                                    add(
                                        FOLanguageSingleModel(
                                            flag = null,
                                            languageName = getString(R.string.fo_language_telugu),
                                            languageCode = "te",
                                            languageGroupCode = it.languageCode
                                        )
                                    )
                                    add(
                                        FOLanguageSingleModel(
                                            flag = null,
                                            languageName = getString(R.string.fo_language_tamil),
                                            languageCode = "ta",
                                            languageGroupCode = it.languageCode
                                        )
                                    )
                                    add(
                                        FOLanguageSingleModel(
                                            flag = null,
                                            languageName = getString(R.string.fo_language_kannada),
                                            languageCode = "kn",
                                            languageGroupCode = it.languageCode
                                        )
                                    )
                                    add(
                                        FOLanguageSingleModel(
                                            flag = null,
                                            languageName = getString(R.string.fo_language_odia),
                                            languageCode = "or",
                                            languageGroupCode = it.languageCode
                                        )
                                    )
                                    add(
                                        FOLanguageSingleModel(
                                            flag = null,
                                            languageName = getString(R.string.fo_language_malayalam),
                                            languageCode = "ml",
                                            languageGroupCode = it.languageCode
                                        )
                                    )
                                }
                            )
                        }

                        else -> {
                            // Any other code stays as the original configured item.
                            it
                        }
                    }
                }
            } else {
                it
            }
        }
        // selectedLanguage is passed through from the config as is and is not matched against the
        // rebuilt groups.
        return LanguageUiState(
            items,
            uiConfig.language.selectedLanguage
        )
    }

    /**
     * Loads the first onboarding native ad unless a preload for its key is already running or
     * active, so the same slot is not requested twice.
     */
    fun showOnboardingAd() {
        adConfig.let {
            it.onboardingAdConfig.onboarding1().let {
                val manager = PreloadManager2.getManager()
                it.nativeConfig.let {
                    val preload = manager.preloads[it.preloadKey]
                    // && binds tighter than ||, so this reads (preload exists and is loading) or
                    // the preload is active. For example, a preload that exists but is not loading
                    // and not active falls through to the load.
                    if (preload != null && preload.loading.get() || manager.isPreloadActive(it.preloadKey)) {
                        // This returns from showOnboardingAd itself, because let is inline.
                        return
                    }
                }
                // Here it is the onboarding1() config, not its nativeConfig, because the inner let
                // has already closed.
                AdLoader.loadNativeAd(manager, this, it)
            }
        }
    }

    final override fun updateUI(savedInstanceState: Bundle?) {
        // Không cho phép tuỳ chỉnh buttonId, adContainerId, recyclerViewId
        val recyclerView: RecyclerView? = findViewById(R.id.recyclerViewLanguageList)
        // requireNotNull throws IllegalArgumentException with this message, so a layout without
        // the list fails fast at setup rather than later.
        requireNotNull(recyclerView) {
            "Require id " + "recyclerViewLanguageList" + " as " + RecyclerView::class.java.simpleName + " for " + "activity_language.xml"
        }
        // The list must be FOLanguageRecyclerView, not a plain RecyclerView. Otherwise setup stops
        // with a message naming the class to use.
        require(recyclerView is FOLanguageRecyclerView) { "Require RecyclerView not cast to " + FOLanguageRecyclerView::class.java.simpleName + " in activity_language.xml\n Pls replace RecyclerView to " + FOLanguageRecyclerView::class.java.simpleName }
        // The next button can be any View type; only the id is checked.
        val button: View? = findViewById(R.id.buttonLanguageNext)
        requireNotNull(button) {
            "Require id " + "buttonLanguageNext" + " as " + View::class.java.simpleName + " for " + "activity_language.xml"
        }

        val container: FrameLayout? = findViewById(R.id.nativeAdView)
        requireNotNull(container) {
            "Require id " + "nativeAdView" + " as " + FrameLayout::class.java.simpleName + " for " + "activity_language.xml"
        }

        val shimmerLayout: ShimmerFrameLayout? = findViewById(com.ads.control.R.id.shimmer_container_native)
        // The shimmer must exist even when a custom layout replaces it below, since the check runs
        // first.
        requireNotNull(shimmerLayout) {
            "Require id " + "shimmer_container_native" + " as " + ShimmerFrameLayout::class.java.simpleName + " for " + "activity_language.xml"
        }

        (getNativeConfig().layoutId)?.let {
            // A configured layoutId replaces everything in the ad container with the inflated
            // layout.
            container.removeAllViews()
            // Inflating with a null root drops the XML root's layout params, so the view is added
            // with MATCH_PARENT on both axes below.
            LayoutInflater.from(container.context).inflate(it, null).apply {
                // The root of the custom layout must be a ShimmerFrameLayout, or setup throws.
                require(this is ShimmerFrameLayout) { "FOTemplateConfig.FOLanguage.Native.shimmerId with id shimmer_container_native not is ShimmerFrameLayout" }
                // The inflated root takes the shimmer id so getShimmerLayout finds the
                // replacement.
                id = com.ads.control.R.id.shimmer_container_native
            }.let {
                container.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }

        // The click handling for the next button lives in OnboardingClickListener, which gets this
        // activity.
        button.setOnClickListener(OnboardingClickListener(this, 0))

        // The button is enabled while a single language is selected. Collected in lifecycleScope, so
        // collection stops when the activity is destroyed.
        state.map { it.languageSelected != null && it.languageSelected !is FOLanguageMultiModel }
            .distinctUntilChanged()
            .onEach(LanguageButtonStateLambda(this))
            .launchIn(lifecycleScope)

        // The observer is added after the container and shimmer are in place.
        lifecycle.addObserver(NativeAdHelperInitializer())
    }

}
