// Stand-in: the renamed OkHttp response (i6.T_2): d is the status code, g the body of the real
// okhttp3.Response.
package i6

import okhttp3.Response
import okhttp3.ResponseBody

class T_2(response: Response) {
    @JvmField val d: Int = response.code
    @JvmField val g: ResponseBody? = response.body
}
