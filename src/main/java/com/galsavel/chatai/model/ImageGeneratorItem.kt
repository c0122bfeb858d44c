/*
 * Describes one image generator style and copies it to and from an Android Parcel; writeToParcel
 * and Creator list the five strings and then the input in the same order, since the parcel carries
 * no field names, so adding a field means changing both.
 */
package com.galsavel.chatai.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * With kotlinx serialization, a key missing from the data takes the default given in the
 * constructor.
 */
@Serializable
data class ImageGeneratorItem(
    val style_id: String? = "gb|durga_puja_34o1_jpg",
    val name: String? = "",
    val thumbnail: String? = "",
    val description: String? = "",
    val output: String? = "image",
    val input: Input? = Input(MinMax(0, 0), MinMax(0, 0))
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(style_id)
        parcel.writeString(name)
        parcel.writeString(thumbnail)
        parcel.writeString(description)
        parcel.writeString(output)
        // Presence flag followed by the input itself
        if (input == null) {
            // A 0 flag makes the reader return a null input without reading further.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            input.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<ImageGeneratorItem> {
        override fun createFromParcel(parcel: Parcel): ImageGeneratorItem {
            // Every argument is passed, so a null read from the parcel stays null rather than
            // taking a default.
            return ImageGeneratorItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Input.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ImageGeneratorItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageGeneratorItem> = Creator()
    }
}
