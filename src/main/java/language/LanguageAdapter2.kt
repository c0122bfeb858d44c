/*
 * Backs an expandable language list: it holds the items, the current selection, the last single
 * language picked and a focused item, and passes picks to one callback. setItems and a changed
 * setSelected redraw every row with notifyDataSetChanged. selectLanguage finds a group through
 * indexOf and expands it. The view holders read getSelected, lastSingle and focused when they
 * bind.
 */
package language

import app.language.adapter.ExpandableAdapter
import com.elrino.firstopen.core.data.model.FOLanguageItem
import com.elrino.firstopen.template1.model.FOLanguageModel
import com.elrino.firstopen.template1.model.FOLanguageMultiModel
import com.elrino.firstopen.template1.model.FOLanguageSingleModel
import contract.LanguageAdapterContract

class LanguageAdapter2(
    val itemLayoutRes: Int,
) : ExpandableAdapter(), LanguageAdapterContract {

    /**
     * ClickDispatcher and LanguageItemClickListener call this; it stays null until setCallback is
     * called, and until then those clicks pick nothing.
     */
    var listener: ((FOLanguageItem) -> Unit)? = null

    /**
     * Keeps the most recent single-language selection; setSelected never clears it, even when the
     * selection becomes null or a group.
     */
    var lastSingle: FOLanguageSingleModel? = null
    var focused: FOLanguageItem? = null

    var items: List<FOLanguageItem> = emptyList()
        @JvmName("assignItems") private set

    private var selected: FOLanguageItem? = null

    override fun setItems(value: List<FOLanguageItem>) {
        this.items = value
        notifyDataSetChanged()
    }

    override fun getSelected(): FOLanguageItem? = selected

    override fun setSelected(value: FOLanguageItem?) {
        // Equality is checked before the new value is stored, so choosing an equal item skips the
        // redraw, while lastSingle is still updated.
        val sameValue = selected == value
        this.selected = value

        if (value is FOLanguageSingleModel) {
            lastSingle = value
        }
        if (!sameValue) {
            notifyDataSetChanged()
        }

    }

    override fun setCallback(callback: (FOLanguageItem) -> Unit) {
        this.listener = callback
    }

    /**
     * A null language is ignored; lookup and expansion each run inside runCatching, so a failure
     * is swallowed and nothing expands.
     */
    override fun selectLanguage(language: FOLanguageItem?) {
        if (language != null) {
            runCatching {
                indexOf(language)?.let {
                    runCatching { expandGroup(it, true) }
                }
            }
        }
    }

    /**
     * Only multi groups have children; other items and out-of-range positions report 0.
     */
    override fun getChildCount(groupPosition: Int): Int {
        items.getOrNull(groupPosition)?.let { item ->
            return (item as? FOLanguageMultiModel)?.listChildrenLanguage?.size ?: 0
        }
        return 0
    }

    override fun self(): LanguageAdapter2 = this

    /**
     * A single model is matched by its languageGroupCode against any item's languageCode, so it
     * finds its parent group: a child with group code "en" matches the item coded "en". Multi and
     * plain models match only items of their own type.
     */
    fun indexOf(item: FOLanguageItem): Int? {
        val matched = items.indexOfFirst {
            when (item) {
                is FOLanguageMultiModel ->
                    it is FOLanguageMultiModel &&
                            it.languageCode == item.languageCode
                is FOLanguageSingleModel ->
                    it.languageCode == item.languageGroupCode
                is FOLanguageModel ->
                    it is FOLanguageModel &&
                            it.languageCode == item.languageCode

                else -> it.languageCode == item.languageCode
            }
        }

        // indexOfFirst gives -1 when nothing matches, which becomes null here.
        return matched.takeIf { it in items.indices }
    }
}
