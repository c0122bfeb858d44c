package util

object ListUtils {
    /** The item at index, or null when the list is null or shorter. */
    @JvmStatic
    fun getItem(list: List<*>?, index: Int): Any? = list?.getOrNull(index)
}
