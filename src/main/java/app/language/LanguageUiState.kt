package app.language

import com.elrino.firstopen.core.data.model.FOLanguageItem

/**
 * UI state for language items
 */
data class LanguageUiState(
    val listLanguage: List<FOLanguageItem>?,
    val languageSelected: FOLanguageItem?,
)
