// Stand-in: the renamed kotlinx.serialization Json factory (P2.b_2.a), handing on to the real Json
// builder. Its renamed flags, read from the one config the tree builds with them: a encodeDefaults,
// b explicitNulls, c ignoreUnknownKeys, p coerceInputValues.
package P2

import f6.d_2
import kotlinx.serialization.json.Json

object b_2 {
    class Builder {
        var a = false
        var b = true
        var c = false
        var p = false
    }

    fun a(configure: Builder.() -> Unit): d_2 {
        val flags = Builder().apply(configure)
        return d_2(Json {
            encodeDefaults = flags.a
            explicitNulls = flags.b
            ignoreUnknownKeys = flags.c
            coerceInputValues = flags.p
        })
    }
}
