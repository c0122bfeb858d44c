// Stand-in: the renamed OkHttp response body (i6.X_2), handing on to a real okhttp3.ResponseBody.
package i6

import java.io.Closeable
import okhttp3.ResponseBody

class X_2(private val body: ResponseBody) : Closeable {
    fun string(): String = body.string()

    override fun close() = body.close()
}
