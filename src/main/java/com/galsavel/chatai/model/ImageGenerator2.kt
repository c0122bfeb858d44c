/*
 * Holds a named group of image generator items and flattens it into an Android Parcel as the name,
 * the item count, then each item in turn, and Creator reads the fields back in that same order.
 */
package com.galsavel.chatai.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class ImageGenerator2(
    val name: String,
    val stylish: List<ImageGeneratorItem>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
        // Item count followed by each item written in place
        dest.writeInt(this.stylish.size)
        for (item in this.stylish) {
            item.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<ImageGenerator2> {
        override fun createFromParcel(parcel: Parcel): ImageGenerator2 {
            val name = parcel.readString()!!
            val size = parcel.readInt()
            val leonardoModels = ArrayList<ImageGeneratorItem>(size)
            var i = 0
            // Loops exactly the written count, so a size of 2 reads two items, each consuming only
            // its own fields.
            while (i != size) {
                leonardoModels.add(ImageGeneratorItem.CREATOR.createFromParcel(parcel))
                i++
            }
            return ImageGenerator2(name, leonardoModels)
        }

        override fun newArray(size: Int): Array<ImageGenerator2?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposed as a static field because Android looks up a parcel creator by the name CREATOR.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ImageGenerator2> = Creator()
    }

}
