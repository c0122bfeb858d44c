// Stand-in: the renamed OkHttp multipart part factory (z1.i.f: a form file part), handing on to
// okhttp3.MultipartBody.Part.
package z1

import okhttp3.MultipartBody
import okhttp3.RequestBody

object i {
    @JvmStatic
    fun f(name: String, filename: String?, body: RequestBody): MultipartBody.Part =
        MultipartBody.Part.createFormData(name, filename, body)
}
