/*
 * Decodes an OkHttp response body as JSON into the type given by kType and closes the body after
 * reading; a null body gives null.
 */
package json.response

import java.io.IOException
import kotlin.reflect.KType
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import okhttp3.ResponseBody

class JsonResponseConverter(
    private val kType: KType
) : ResponseConverter<ResponseBody?, Any?> {
    @Throws(IOException::class)
    override fun convert(responseBody: ResponseBody?): Any? {
        return responseBody?.use {
            val json = it.string() ?: return null
            jsonConfig.decodeFromString(Json.serializersModule.serializer(kType), json)
        }
    }

    companion object {
        /**
         * Lenient parsing: unknown keys are skipped and invalid values fall back to defaults.
         */
        private val jsonConfig = Json {
            ignoreUnknownKeys = true
            encodeDefaults = true
            explicitNulls = false
            coerceInputValues = true
        }
    }
}
