package com.galsavel.chatai.utils

import android.view.View
import android.view.animation.OvershootInterpolator

object AnimationUtils {
    private const val DEFAULT_DURATION = 600L

    /**
     * Grows the view from 80% to its size while it fades in.
     */
    @JvmOverloads
    fun animateZoomIn(view: View, duration: Long = DEFAULT_DURATION) {
        view.scaleX = 0.8f
        view.scaleY = 0.8f
        view.alpha = 0f
        view.animate().scaleX(1f).scaleY(1f).alpha(1f)
            .setDuration(duration)
            .setInterpolator(OvershootInterpolator())
            .start()
    }
}
