package json.response

import f6.d_2
import java.io.IOException
import kotlin.reflect.KType
import okhttp3.ResponseBody

class JsonResponseConverter(
    private val kType: KType
) : ResponseConverter<ResponseBody?, Any?> {
    @Throws(IOException::class)
    override fun convert(responseBody: ResponseBody?): Any? {
        // A null body gives null; use closes the body afterwards, also when parsing throws.
        return responseBody?.use {
            // This returns from convert itself; use still closes the body.
            val json = it.string() ?: return null
            jsonConfig.a(com.facebook.applinks.b_2.n(d_2.d.b, kType), json)
        }
    }

    companion object {
        private val jsonConfig = P2.b_2.a {
            c = true
            a = true
            b = false
            p = true
        }
    }
}
