// Stand-in: the renamed OkHttp multipart body (i6.I_2) made from a boundary, a type and parts; it
// hands on to a real okhttp3.MultipartBody. f is the form-data type.
package i6

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okio.BufferedSink
import okio.ByteString

class I_2(boundary: ByteString, type: MediaType, parts: List<MultipartBody.Part>) : RequestBody() {
    private val body: MultipartBody = MultipartBody.Builder(boundary.utf8()).setType(type)
        .apply { parts.forEach { addPart(it) } }
        .build()

    override fun contentType(): MediaType = body.contentType()
    override fun contentLength(): Long = body.contentLength()
    override fun writeTo(sink: BufferedSink) = body.writeTo(sink)

    companion object {
        @JvmField val f: MediaType = MultipartBody.FORM
    }
}
