package listeners

/** Something that holds listeners and runs a block over each of them. */
interface ListenerRegistry {
    fun forEachListener(block: (Any?) -> Unit)
}
