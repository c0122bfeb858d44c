/*
 * Wraps a downstream collector and, depending on the kind code, either maps each incoming value to
 * one of its fields or drops values that fail a check before forwarding.
 */
package firstopen.language.flow

import ads.nativeload.AdState
import ads.nativeload.LoadedNativeAd
import com.elrino.firstopen.core.data.model.FOLanguageItem
import com.elrino.firstopen.template1.model.FOLanguageMultiModel
import app.language.LanguageUiState
import app.onboarding2.AutoScrollState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Universal collector that transforms or filters values before delegating.
 */
class TransformingCollector(
    val delegate: FlowCollector<Any?>,
    val kind: Int
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> delegate.emit((value as LanguageUiState).languageSelected)
            1 -> {
                // Emits true only for a non-null item that is not a multi-language model; for
                // example, null gives false.
                val item = value as FOLanguageItem?
                delegate.emit(item != null && item !is FOLanguageMultiModel)
            }
            2 -> delegate.emit((value as AutoScrollState).currentPageIndex)
            // Null values are skipped, so downstream receives only non-null ones.
            3 -> value?.let { delegate.emit(it) }
            4, 5, 6 -> {
                // Only loaded native ads pass through; null and any other ad state emit nothing.
                val state = value as AdState?
                if (state is LoadedNativeAd) delegate.emit(state)
            }
            7 -> delegate.emit((value as LanguageUiState).listLanguage)
            else -> delegate.emit((value as LanguageUiState).languageSelected)
        }
    }
}
