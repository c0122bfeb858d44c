package com.galsavel.chatai.utils

import android.view.View

/** Small view animations shared by the tab screens. */
object AnimationUtils {
    /** Grows the view from half size to full size while it fades in. */
    @JvmOverloads
    fun animateZoomIn(view: View, duration: Long = 600L) {
        view.scaleX = 0.5f
        view.scaleY = 0.5f
        view.alpha = 0f
        view.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(duration).start()
    }
}
