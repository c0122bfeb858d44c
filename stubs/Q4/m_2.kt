// Stand-in: the renamed OkHttp file request body (Q4.m_2), handing on to okhttp3's file body. The
// first number is the merged class's variant tag and picks nothing here.
package Q4

import java.io.File
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okio.BufferedSink

class m_2(@Suppress("UNUSED_PARAMETER") variant: Int, contentType: MediaType?, file: File) : RequestBody() {
    private val body = file.asRequestBody(contentType)

    override fun contentType(): MediaType? = body.contentType()
    override fun contentLength(): Long = body.contentLength()
    override fun writeTo(sink: BufferedSink) = body.writeTo(sink)
}
