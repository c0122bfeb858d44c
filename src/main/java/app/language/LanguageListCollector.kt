/*
 * Hands a language list to the activity's adapter through addDataSkuItems; a null list is ignored
 * and the adapter is not called.
 */
package app.language

import com.elrino.firstopen.core.lfo.FOCoreLanguageActivity
import com.elrino.firstopen.core.data.model.FOLanguageItem

class LanguageListCollector(private val activity: FOCoreLanguageActivity) {
    suspend operator fun invoke(listLanguage: List<FOLanguageItem>?) {
        listLanguage?.let {
            activity.getAdapter().addDataSkuItems(it)
        }
    }
}
