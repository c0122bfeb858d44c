// Stand-in: the renamed OkHttp media-type parser (i6.F_2.a), handing on to okhttp3.MediaType.
package i6

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

object F_2 {
    @JvmStatic
    fun a(mediaType: String): MediaType = mediaType.toMediaType()
}
