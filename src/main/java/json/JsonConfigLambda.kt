/*
 * Applies a fixed JSON builder setup: lenient, compact output, defaults encoded, structured map
 * keys and special floats allowed. DEFAULT is one shared instance.
 */
package json

import format.JsonBuilder

class JsonConfigLambda : (JsonBuilder) -> Unit {
    companion object {
        @JvmField
        val DEFAULT = JsonConfigLambda()
    }

    override fun invoke(builder: JsonBuilder) {
        builder.encodeDefaults = true
        builder.isLenient = true
        builder.allowSpecialFloatingPointValues = true
        builder.allowStructuredMapKeys = true
        builder.prettyPrint = false
        builder.useArrayPolymorphism = false
    }
}
