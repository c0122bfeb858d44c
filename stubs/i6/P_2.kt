// Stand-in: the renamed OkHttp request-body factory (i6.P_2.b: text with a media type), handing on
// to okhttp3.RequestBody.
package i6

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object P_2 {
    @JvmStatic
    fun b(content: String, mediaType: MediaType?): RequestBody = content.toRequestBody(mediaType)
}
