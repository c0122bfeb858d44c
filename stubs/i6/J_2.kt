// Stand-in: the renamed OkHttp client builder that the network code calls (i6.J_2), handing on to
// the real okhttp3.OkHttpClient.Builder. a/b/c are the connect, read and write timeouts.
package i6

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

class J_2 {
    @JvmField val builder = OkHttpClient.Builder()

    fun a(timeout: Long, unit: TimeUnit): J_2 = apply { builder.connectTimeout(timeout, unit) }
    fun b(timeout: Long, unit: TimeUnit): J_2 = apply { builder.readTimeout(timeout, unit) }
    fun c(timeout: Long, unit: TimeUnit): J_2 = apply { builder.writeTimeout(timeout, unit) }
}
