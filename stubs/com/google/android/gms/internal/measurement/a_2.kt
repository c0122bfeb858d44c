// Stand-in: the renamed helper (a_2.z) that the network code calls on each response: it checks its
// two named arguments are given and answers whether the status is 2xx.
package com.google.android.gms.internal.measurement

import i6.T_2

object a_2 {
    @JvmStatic
    fun z(call: Any?, callName: String, response: T_2?, responseName: String): Boolean {
        requireNotNull(call) { "$callName is null" }
        requireNotNull(response) { "$responseName is null" }
        return response.d in 200..299
    }
}
