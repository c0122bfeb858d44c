package contract

import com.elrino.firstopen.core.data.model.FOLanguageItem
import language.LanguageAdapter2

/**
 * What the language screen asks of its list adapter: the languages, the selection, the callback a
 * tap reports to, and opening the group of a language.
 */
interface LanguageAdapterContract {
    fun setItems(value: List<FOLanguageItem>)

    fun getSelected(): FOLanguageItem?

    fun setSelected(value: FOLanguageItem?)

    fun setCallback(callback: (FOLanguageItem) -> Unit)

    fun selectLanguage(language: FOLanguageItem?)

    fun self(): LanguageAdapter2
}
