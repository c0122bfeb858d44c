/*
 * Describes a selectable language that Android can pass in a Parcel. writeToParcel writes five
 * strings and then the selection flag, and Creator must read them in exactly that order, or the
 * values end up in the wrong fields.
 */
package com.galsavel.chatai.model

import annotations.ParcelModel
import android.os.Parcel
import android.os.Parcelable

@ParcelModel
data class Language(
    val code: String,
    val name: String,
    val expression: String,
    val tagColor: String,
    val countryCode: String,
    var isSelected: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(name)
        dest.writeString(expression)
        dest.writeString(tagColor)
        dest.writeString(countryCode)
        // The Boolean is stored as an Int, with 1 for true and 0 for false.
        dest.writeInt(if (isSelected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Language> = Creator()
    }

    class Creator : Parcelable.Creator<Language> {
        override fun createFromParcel(parcel: Parcel): Language {
            return Language(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Language?> {
            return arrayOfNulls(size)
        }
    }
}
