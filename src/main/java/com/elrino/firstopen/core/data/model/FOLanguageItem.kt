/*
 * Defines a language choice as a Parcelable with a code, display name and flag data.
 */
package com.elrino.firstopen.core.data.model

import android.os.Parcelable

interface FOLanguageItem : Parcelable {
    val languageCode: String
    val languageName: String
    val flag: Int?
    val flags: List<Any?>?
}
