package languagelist

import com.elrino.firstopen.core.data.model.FOLanguageItem
import com.elrino.firstopen.core.lfo.FOCoreLanguageActivity
import com.elrino.firstopen.template1.model.FOLanguageMultiModel
import kotlinx.coroutines.flow.update
import language.LanguageAdapter2

/**
 * Joins the language screen's state and its list: a tap stores the language as the screen's
 * selection before the screen hears of it, and each new list or selection is shown.
 */
class LanguageListController(
    private val activity: FOCoreLanguageActivity,
    private val adapter: LanguageAdapter2
) {
    private var items: List<FOLanguageItem> = emptyList()

    fun getAdapter(): LanguageAdapter2 = adapter

    fun setOnLanguageClick(onClick: (FOLanguageItem) -> Unit) {
        adapter.setCallback { language ->
            activity.stateHolder.update { it.copy(languageSelected = language) }
            onClick(language)
        }
    }

    fun addDataSkuItems(languages: List<FOLanguageItem>?) {
        items = languages.orEmpty()
        adapter.setItems(items)
    }

    /** Marks the row of the screen's selection, looked up by code in the list and its groups. */
    fun selectLanguage(languageCode: String?) {
        val selected = activity.state.value.languageSelected
        adapter.setSelected(
            if (selected != null && selected.languageCode == languageCode) selected
            else (items + items.filterIsInstance<FOLanguageMultiModel>().flatMap { it.listChildrenLanguage })
                .firstOrNull { it.languageCode == languageCode }
        )
    }

    /** Opens the group of the language carried over from the previous step. */
    fun submitInitCurrentLanguage(language: FOLanguageItem?) {
        adapter.selectLanguage(language)
    }
}
