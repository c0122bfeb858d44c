/*
 * Rebuilds several parcelable types from a Parcel, with the constructor's type number choosing the
 * format. Type 0 reads a safe-parcel object for RemoteMessage, 1 hands off to ResultReceiver's
 * creator, 2 and 3 read plain fields in a fixed order, and any other number wraps the parcel.
 * newArray uses the same numbering, so arrays match what createFromParcel returns.
 */
package com.google.firebase.messaging

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.os.ResultReceiver
import com.ads.control.admob.AdRequestParam
import com.elrino.firstopen.core.ads.AdUnitId
import com.elrino.firstopen.core.ads.config.NativeConfig
import com.facebook.ads.internal.util.parcelable.WrappedParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import java.util.LinkedHashMap

/**
 * Parcel creator shared by several parcelable types; [type] selects which one is read.
 */
class MessagingParcelCreator(val type: Int) : Parcelable.Creator<Any> {

    override fun createFromParcel(parcel: Parcel): Any {
        when (type) {
            0 -> {
                // validateObjectHeader returns the end position of the encoded object, and the
                // loop reads field headers until the data position reaches it.
                val validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel)
                var bundle: Bundle? = null
                while (parcel.dataPosition() < validateObjectHeader) {
                    val readHeader = SafeParcelReader.readHeader(parcel)
                    // Fields other than id 2 are skipped by their encoded size. If field 2 appears
                    // twice the last Bundle wins, and if it never appears RemoteMessage gets null.
                    if (SafeParcelReader.getFieldId(readHeader) != 2) {
                        SafeParcelReader.skipUnknownField(parcel, readHeader)
                    } else {
                        bundle = SafeParcelReader.createBundle(parcel, readHeader)
                    }
                }
                // Throws unless reading stopped exactly at the object's end position.
                SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader)
                return RemoteMessage(bundle)
            }
            1 -> {
                // ResultReceiver's own parcel constructor reads the binder: a binder from this
                // process gives its own receiver, any other is wrapped in a proxy, and a null binder
                // leaves mReceiver null.
                return ResultReceiver.CREATOR.createFromParcel(parcel)
            }
            2 -> {
                // Reads must follow the writer's order: AdUnitId, an int, a presence flag, the
                // optional int only when the flag is nonzero, then a string. For example, flag 0
                // gives null and consumes no further int.
                return NativeConfig(
                    parcel.readParcelable<AdUnitId>(NativeConfig::class.java.classLoader),
                    parcel.readInt(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString()
                )
            }
            3 -> {
                val strings = parcel.createStringArrayList()
                // The map is written as a count followed by key/value string pairs. A count of 0
                // gives an empty map, a repeated key keeps its last value, and LinkedHashMap keeps
                // the read order.
                val length = parcel.readInt()
                val ls = LinkedHashMap<String, String>(length)
                repeat(length) {
                    ls[parcel.readString()] = parcel.readString()
                }
                return AdRequestParam(strings, ls)
            }
            else -> return WrappedParcelable(parcel)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        // Element types follow the same type numbers as createFromParcel.
        return when (type) {
            0 -> arrayOfNulls<RemoteMessage>(size)
            1 -> arrayOfNulls<ResultReceiver>(size)
            2 -> arrayOfNulls<NativeConfig>(size)
            3 -> arrayOfNulls<AdRequestParam>(size)
            else -> arrayOfNulls<WrappedParcelable>(size)
        } as Array<Any?>
    }

}
