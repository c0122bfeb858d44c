// Stand-in: the renamed OkHttp callback (i6.j) that i.h reports to.
package i6

import java.io.IOException

interface j {
    fun onFailure(call: i, e: IOException)
    fun onResponse(call: i, response: T_2)
}
