// Stand-in: the renamed OkHttp utility (j6.c_2.x): an unmodifiable copy of a list.
package j6

import java.util.Collections

object c_2 {
    @JvmStatic
    fun <T> x(list: List<T>): List<T> = Collections.unmodifiableList(ArrayList(list))
}
