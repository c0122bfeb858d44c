package app.language.adapter

import android.graphics.Rect
import android.view.View

/**
 * Holder whose behaviour depends on [type]: 0 clips an item view, 2 builds the Glide
 * registry on demand, 3 tracks requests, any other value shows alerts for "Alert.show". Only type 0
 * (the language list's item clipper) is in the build; the other types' constructors and members,
 * and the ValueSupplier it implements for type 2, stand in TypedHolderOtherBranches.kt.
 */
class TypedHolder {
    @JvmField
    var active = false
    @JvmField
    val type: Int
    @JvmField
    var primary: Any? = null
    @JvmField
    var secondary: Any? = null

    constructor(target: View) {
        type = 0
        primary = target
        secondary = Rect()
    }

    override fun toString(): String {
        return when (type) {
            0 -> {
                val clipRect = secondary as Rect
                // Nothing is drawn when the clip is empty or lies wholly outside the view.
                // Example: height 100 and clip top 120 give skipDraw true.
                val skipDraw = clipRect.isEmpty || clipRect.top >= (primary as View).height || clipRect.bottom <= 0
                "ItemClipper(clipRect=" + clipRect + ",skipDraw=" + skipDraw + ')'
            }
            // For type 3, active is reported as isPaused.
            3 -> super.toString() + "{numRequests=" + (primary as Set<*>).size + ", isPaused=" + active + "}"
            else -> super.toString()
        }
    }
}
