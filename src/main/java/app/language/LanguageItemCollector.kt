/*
 * Passes the selected language's code to the activity's adapter; a null selection passes a null
 * code to selectLanguage.
 */
package app.language

import com.elrino.firstopen.core.data.model.FOLanguageItem
import com.elrino.firstopen.core.lfo.FOCoreLanguageActivity

class LanguageItemCollector(private val activity: FOCoreLanguageActivity) {
    suspend operator fun invoke(languageSelected: FOLanguageItem?) {
        activity.getAdapter().selectLanguage(languageSelected?.languageCode)
    }
}
