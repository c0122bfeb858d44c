/*
 * A parcelable language group that holds child single-language entries. Its flags are collected
 * from the children in list order, skipping null ones, and its own flag is never included.
 */
package com.elrino.firstopen.template1.model

import com.elrino.firstopen.core.data.model.FOLanguageItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class FOLanguageMultiModel(
    override val flag: Int?,
    override val languageName: String,
    override val languageCode: String,
    val listChildrenLanguage: List<FOLanguageSingleModel>,
) : FOLanguageItem {

    override val flags: List<Int>
        get() {
            val list = mutableListOf<Int>()
            listChildrenLanguage.forEach {
                // Children without a flag add nothing, so an empty child list gives an empty flags
                // list.
                it.flag?.let { it1 -> list.add(it1) }
            }
            return list
        }
}
