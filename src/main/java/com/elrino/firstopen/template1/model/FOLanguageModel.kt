/*
 * A parcelable language entry with a single optional flag; flags holds that flag, or is empty when
 * flag is null.
 */
package com.elrino.firstopen.template1.model

import androidx.annotation.DrawableRes
import com.elrino.firstopen.core.data.model.FOLanguageItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class FOLanguageModel(
    override val languageName: String, @DrawableRes override val flag: Int?, override val languageCode: String
) : FOLanguageItem {
    override val flags: List<Int>
        get() = listOfNotNull(flag)
}
