package com.galsavel.chatai.utils

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.galsavel.chatai.AppResources

/**
 * Paints a title's text with the app's gradient, from gradient_1 on the left to gradient_2 on the
 * right of the text.
 */
object GradientUtils {

    // Waits for the layout, since the gradient spans the measured text width
    @JvmStatic
    fun applyGradientToText(context: Context, textView: TextView) {
        textView.post { applyGradient(context, textView) }
    }

    @JvmStatic
    fun applyGradient(context: Context, textView: TextView) {
        val width = textView.paint.measureText(textView.text.toString())
        textView.paint.shader = LinearGradient(
            0f, 0f, width, textView.textSize,
            ContextCompat.getColor(context, AppResources.color.gradient_1),
            ContextCompat.getColor(context, AppResources.color.gradient_2),
            Shader.TileMode.CLAMP
        )
        textView.invalidate()
    }
}
