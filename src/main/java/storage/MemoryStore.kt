package storage

/**
 * A named in-memory store of the ads library.
 */
class MemoryStore(val name: String) {
    companion object {
        const val DEFAULT = "default"
    }
}
