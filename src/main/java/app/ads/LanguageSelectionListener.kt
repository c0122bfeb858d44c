/*
 * Callback interface that hands a chosen FOLanguageItem to its implementer.
 */
package app.ads

import com.elrino.firstopen.core.data.model.FOLanguageItem

interface LanguageSelectionListener {
    fun onResultLanguageSelected(item: FOLanguageItem)
}
