// Stand-in: the renamed kotlinx.serialization JSON builder (format.JsonBuilder), handing on to the
// real one.
package format

typealias JsonBuilder = kotlinx.serialization.json.JsonBuilder
