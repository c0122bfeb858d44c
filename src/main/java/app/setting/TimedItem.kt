/*
 * Base for named items whose expiryTime stays -1 until set and whose timeout subclasses compute.
 */
package app.setting

abstract class TimedItem(val name: String, val persistent: Boolean) {
    var listener: ItemOwner? = null; var expiryTime: Long = -1
    abstract fun computeTimeout(): Long
    /**
     * This is final, so every subclass prints as its name.
     */
    final override fun toString(): String = name
}
