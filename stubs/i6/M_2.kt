// Stand-in: the renamed OkHttp request builder (i6.M_2) over okhttp3.Request.Builder: j = url,
// a = addHeader, c = GET, g = POST with a body, b = build.
package i6

import okhttp3.Request
import okhttp3.RequestBody

class M_2 {
    private val builder = Request.Builder()

    fun j(url: String): M_2 = apply { builder.url(url) }
    fun a(name: String, value: String): M_2 = apply { builder.addHeader(name, value) }
    fun c(): M_2 = apply { builder.get() }
    fun g(body: RequestBody): M_2 = apply { builder.post(body) }
    fun b(): Request = builder.build()
}
