/*
 * Holds an image and a video MinMax that can cross Android Parcels and kotlinx serialization.
 * writeToParcel writes image then video, and Creator rebuilds them in that same order.
 */
package com.galsavel.chatai.model

import annotations.ParcelModel
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.Serializable

@ParcelModel
@Serializable
data class Input(val image: MinMax, val video: MinMax) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Input> = Creator()
    }

    // Reads image then video, in the order writeToParcel writes them
    class Creator : Parcelable.Creator<Input> {
        override fun createFromParcel(parcel: Parcel) = Input(parcelableCreator<MinMax>().createFromParcel(parcel), parcelableCreator<MinMax>().createFromParcel(parcel))
        override fun newArray(size: Int) = arrayOfNulls<Input>(size)
    }

    /**
     * 0 means the contents include no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        image.writeToParcel(dest, flags)
        video.writeToParcel(dest, flags)
    }
}
