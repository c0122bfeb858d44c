// Stand-in: the renamed OkHttp client (i6.K_2), built from J_2 and handing on to okhttp3.OkHttpClient.
// a(request) makes a new call.
package i6

import okhttp3.OkHttpClient
import okhttp3.Request

class K_2(builder: J_2) {
    private val client: OkHttpClient = builder.builder.build()

    fun a(request: Request): i = i(client.newCall(request))
}
