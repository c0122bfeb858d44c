package com.elrino.firstopen.template1

import android.os.Parcelable
import androidx.annotation.LayoutRes
import com.elrino.firstopen.core.data.model.FOLanguageItem
import kotlinx.parcelize.Parcelize

/**
 * The language screen's layout, the layout of one row, the languages offered, the one chosen
 * beforehand (if any) and the one highlighted for a first tap.
 */
@Parcelize
data class LanguageUiConfig(
    @LayoutRes val layoutRes: Int,
    @LayoutRes val itemLayoutRes: Int,
    val languages: List<FOLanguageItem>,
    val selectedLanguage: FOLanguageItem?,
    val focusedLanguage: FOLanguageItem?
) : Parcelable
