package com.elrino.firstopen.template1

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The natives of the three language steps; without nativeLanguage3 there is no third step.
 */
@Parcelize
data class LanguageAdConfig(
    val nativeLanguage1: FOLanguage.Native,
    val nativeLanguage2: FOLanguage.Native,
    val nativeLanguage3: FOLanguage.Native?
) : Parcelable
