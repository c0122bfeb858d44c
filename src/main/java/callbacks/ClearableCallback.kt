package callbacks

/** Something whose callback can be dropped. */
interface ClearableCallback {
    fun clearCallback()
}
