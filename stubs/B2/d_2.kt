// Stand-in: the renamed OkHttp multipart builder (B2.d_2): b is the boundary, c the type, d the
// parts; k sets the type and a adds a form field. The constructor's number is the merged class's
// variant tag and picks nothing here.
package B2

import java.util.UUID
import okhttp3.MediaType
import okhttp3.MultipartBody
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8

class d_2(@Suppress("UNUSED_PARAMETER") variant: Int) {
    @JvmField var b: ByteString = UUID.randomUUID().toString().encodeUtf8()
    @JvmField var c: MediaType = MultipartBody.MIXED
    @JvmField val d: ArrayList<MultipartBody.Part> = ArrayList()

    fun k(type: MediaType): d_2 = apply { c = type }

    fun a(name: String, value: String): d_2 = apply { d.add(MultipartBody.Part.createFormData(name, value)) }
}
