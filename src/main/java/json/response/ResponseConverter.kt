/*
 * Contract for turning a response body of type In into an optional Out.
 */
package json.response

import java.io.IOException

interface ResponseConverter<in In, out Out> {
    @Throws(IOException::class)
    fun convert(responseBody: In): Out?
}
