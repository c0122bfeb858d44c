// Stand-in: the renamed kotlinx.serialization Json (format.JsonFormat), handing on to the real one.
package format

typealias JsonFormat = kotlinx.serialization.json.Json
