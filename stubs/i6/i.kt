// Stand-in: the renamed OkHttp call (i6.i) over a real okhttp3.Call. h(callback) enqueues it; the
// response is closed once the callback returns.
package i6

import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class i(private val call: Call) {
    fun h(callback: j) {
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = callback.onFailure(this@i, e)

            override fun onResponse(call: Call, response: Response) =
                response.use { callback.onResponse(this@i, T_2(it)) }
        })
    }

    fun isCanceled(): Boolean = call.isCanceled()

    fun cancel() = call.cancel()
}
