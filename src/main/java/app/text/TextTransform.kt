package app.text

/**
 * Formats one entry of a request's key-values for the tester log as "key:value".
 */
class TextTransform(val kind: Int) : (Map.Entry<String, String>) -> CharSequence {
    override fun invoke(entry: Map.Entry<String, String>): CharSequence = "${entry.key}:${entry.value}"
}
