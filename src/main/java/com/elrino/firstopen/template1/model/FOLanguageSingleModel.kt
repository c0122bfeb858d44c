/*
 * A parcelable language entry with an optional group code, where flags holds its one flag or
 * nothing when null.
 */
package com.elrino.firstopen.template1.model

import com.elrino.firstopen.core.data.model.FOLanguageItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class FOLanguageSingleModel(
    override val flag: Int?, override val languageName: String, override val languageCode: String,
    val languageGroupCode: String?
) : FOLanguageItem {
    override val flags: List<Int>
        get() = listOfNotNull(flag)
}
